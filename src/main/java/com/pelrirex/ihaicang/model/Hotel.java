package com.pelrirex.ihaicang.model;

import com.c.a.a.c;

import java.io.Serializable;

/**
 * Adds location and price data to the name, image and link from SuperHotel.
 */
public class Hotel extends SuperHotel implements Serializable {

    @c(a = "address")
    public String address;
    @c(a = "priceNote")
    public String priceNote;

    /**
     * Float coordinates, unlike Scenic, which uses Strings.
     */
    @c(a = "longitude")
    public float longitude;

    @c(a = "latitude")
    public float latitude;

    @c(a = "typeName")
    public String typeName;
}
