/*
 * Gson-mapped route or line entry with type name, name, price note, float coordinates, image URL
 * and message URL.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

public class Line extends BaseModel implements Serializable {

    @SerializedName("typeName")
    public String typeName;

    @SerializedName("name")
    public String name;

    @SerializedName("priceNote")
    public String priceNote;

    /**
     * Floats, so Gson parses them as numbers. A missing key leaves 0.0, and a non-numeric value
     * fails parsing.
     */
    @SerializedName("longitude")
    public float longitude;

    @SerializedName("latitude")
    public float latitude;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("msgUrl")
    public String msgUrl;
}
