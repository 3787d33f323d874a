/*
 * Extends SuperHotel, so a Hotel carries the inherited image URL, name and message URL plus
 * address, price note, float coordinates and type name.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Hotel extends SuperHotel implements Serializable {

    @SerializedName("address")
    public String address;
    @SerializedName("priceNote")
    public String priceNote;

    /**
     * Floats, so non-numeric values fail parsing, and a missing key leaves 0.0.
     */
    @SerializedName("longitude")
    public float longitude;

    @SerializedName("latitude")
    public float latitude;

    @SerializedName("typeName")
    public String typeName;
}
