package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;

/**
 * Box at a station. All counts are Strings.
 */
public class MgrBoxInfo extends a_2 implements Serializable {

    @c(a = "ID")
    public String id;
    @c(a = "BoxNo")
    public String boxNo;
    @c(a = "BPillarCount")
    public String bPillarCount;
    @c(a = "Status")
    public String status;
    @c(a = "EmptyBPillarCount")
    public String emptyBPillarCount;
    @c(a = "UsefulBicycleCount")
    public String usefulBicycleCount;
    @c(a = "LastBean")
    public String lastBean;
}
