package com.pelrirex.ihaicang.model;

import com.c.a.a.c;

import java.io.Serializable;

/**
 * Scenic detail beyond SuperScenic.
 */
public class Scenic extends SuperScenic implements Serializable {

    @c(a = "priceNote")
    public String priceNote;

    /**
     * Key and field are both spelled "longtitude", which any rename must keep.
     */
    @c(a = "longtitude")
    public String longtitude;

    @c(a = "latitude")
    public String latitude;
    
    @c(a = "typeName")
    public String typeName;
    
    @c(a = "levelName")
    public String levelName;
}
