package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;

/**
 * Bicycle station. Coordinates and counts are Strings and need parsing before numeric use.
 */
public class BicycleStation extends a_2 implements Serializable {
    @c(a = "ID")
    public String id;
    @c(a = "Latitude")
    public String latitude;
    @c(a = "Longitude")
    public String longitude;
    @c(a = "MgrBoxCount")
    public String mgrBoxCount;
    @c(a = "StationName")
    public String stationName;
    @c(a = "Status")
    public String status;
    public String keyword;
}
