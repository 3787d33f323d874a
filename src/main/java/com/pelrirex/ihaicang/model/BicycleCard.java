package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;

/**
 * One bicycle card record. Every mapped value is kept as a String, including Balance and TotalSum.
 */
public class BicycleCard extends a_2 implements Serializable {
    @c(a = "Balance")
    public String balance;
    @c(a = "BicycleNo")
    public String bicycleNo;
    @c(a = "BicycleID")
    public String bicycleId;
    @c(a = "BPillarIDIn")
    public String bPillarIDIn;
    @c(a = "BPillarIDOut")
    public String bPillarIdOut;
    @c(a = "CardID")
    public String carId;

    @c(a = "ID")
    public String id;
    @c(a = "InStationName")
    public String inStationName;
    @c(a = "LeaseType")
    public String leaseType;
    @c(a = "OutStationName")
    public String outStationName;
    @c(a = "Status")
    public String status;
    @c(a = "TimeIn")
    public String TimeIn;
    @c(a = "TimeOut")
    public String timeOut;
    @c(a = "TotalSum")
    public String totalSum;
    @c(a = "XUHAO")
    public String xuHao;

    public String  myCardNum;
}
