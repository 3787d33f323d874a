/*
 * Gson-mapped bicycle station with capitalised JSON keys, plus one unannotated keyword field.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

public class BicycleStation extends BaseModel implements Serializable {
    @SerializedName("ID")
    public String id;
    /**
     * Latitude and longitude stay strings here, so convert them before using them as numbers.
     */
    @SerializedName("Latitude")
    public String latitude;
    @SerializedName("Longitude")
    public String longitude;
    @SerializedName("MgrBoxCount")
    public String mgrBoxCount;
    @SerializedName("StationName")
    public String stationName;
    @SerializedName("Status")
    public String status;
    /**
     * This field has no annotation, so it binds only to a JSON key spelled keyword.
     */
    public String keyword;
}
