/*
 * Gson-mapped health entry with address, name, phone, type name, float coordinates and two URLs,
 * plus one unannotated content type field.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

public class Health extends BaseModel implements Serializable {

    @SerializedName("address")
    public String address;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("typeName")
    public String typeName;
    /**
     * Coordinates are floats here, so Gson parses them as numbers and fails on a non-numeric
     * value. A missing key leaves 0.0.
     */
    @SerializedName("longitude")
    public float longitude;
    @SerializedName("latitude")
    public float latitude;
    @SerializedName("msgUrl")
    public String msgUrl;
    @SerializedName("imgUrl")
    public String imgUrl;

    /**
     * This field has no annotation, so it binds only to a key named healthContentType. When absent
     * it stays 0.
     */
    public int healthContentType;
}
