/*
 * Gson-mapped box record with capitalised JSON keys, for example BoxNo and EmptyBPillarCount.
 * Every value is kept as a string.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

public class MgrBoxInfo extends BaseModel implements Serializable {

    @SerializedName("ID")
    public String id;
    @SerializedName("BoxNo")
    public String boxNo;
    /**
     * Counts arrive as strings, so parse them before comparing. A string compare puts "10" before
     * "9".
     */
    @SerializedName("BPillarCount")
    public String bPillarCount;
    @SerializedName("Status")
    public String status;
    @SerializedName("EmptyBPillarCount")
    public String emptyBPillarCount;
    @SerializedName("UsefulBicycleCount")
    public String usefulBicycleCount;
    /**
     * Bound from the key LastBean exactly, since Gson matches keys case-sensitively.
     */
    @SerializedName("LastBean")
    public String lastBean;
}
