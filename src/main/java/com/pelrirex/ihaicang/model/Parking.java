/*
 * Gson-mapped parking entry with name, number, address, string coordinates and two URLs.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

public class Parking extends BaseModel implements Serializable {
    @SerializedName("name")
    public String name;
    /**
     * num is text, so parse it before any numeric use.
     */
    @SerializedName("num")
    public String num;
    @SerializedName("address")
    public String address;
    /**
     * Coordinates stay strings here, unlike the float coordinates in Health, Hotel and Line.
     */
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("msgUrl")
    public String msgUrl;
}
