/*
 * Gson-mapped bicycle card record whose JSON keys are capitalised, such as BicycleNo and TimeIn.
 * Each annotation maps one of those keys onto a lower camel case field, and every value arrives as
 * text.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

public class BicycleCard extends BaseModel implements Serializable {
    /**
     * Balance and TotalSum are strings, not numbers, so parse them before any arithmetic or
     * numeric comparison.
     */
    @SerializedName("Balance")
    public String balance;
    @SerializedName("BicycleNo")
    public String bicycleNo;
    @SerializedName("BicycleID")
    public String bicycleId;
    @SerializedName("BPillarIDIn")
    public String bPillarIdIn;
    @SerializedName("BPillarIDOut")
    public String bPillarIdOut;
    @SerializedName("CardID")
    public String cardId;

    /**
     * The key is the exact upper case ID. Gson matches keys case-sensitively, so a key written id
     * would not fill this field.
     */
    @SerializedName("ID")
    public String id;
    @SerializedName("InStationName")
    public String inStationName;
    @SerializedName("LeaseType")
    public String leaseType;
    @SerializedName("OutStationName")
    public String outStationName;
    @SerializedName("Status")
    public String status;
    @SerializedName("TimeIn")
    public String timeIn;
    @SerializedName("TimeOut")
    public String timeOut;
    @SerializedName("TotalSum")
    public String totalSum;
    @SerializedName("XUHAO")
    public String xuHao;

    /**
     * This field has no annotation, so none of the capitalised keys above fills it. With default
     * naming, Gson binds it only to a key named myCardNum.
     */
    public String  myCardNum;
}
