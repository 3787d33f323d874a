/*
 * Stand-in for Baidu LocSDK's LocationClientOption. The LocationClient stand-in reads the GPS
 * switch and the scan span; it gives no addresses or nearby places, and hands the coordinates on
 * as Android's location service reports them, whatever the coordinate type asked for.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;
    String coorType;
    boolean needAddress;
    boolean needLocationPoiList;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
        this.needLocationPoiList = needLocationPoiList;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
