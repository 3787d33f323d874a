/*
 * One forecast day as read by Gson. Every value is kept as a String, the high and low temperatures
 * included, so any numeric use needs parsing. Lowercase JSON keys map to camel-case fields, so
 * hightemp fills highTemp.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class WeatherForecast extends BaseModel {

    @SerializedName("date")
    public String date;
    @SerializedName("fengli")
    public String fengLi;
    @SerializedName("fengxiang")
    public String fengXiang;
    @SerializedName("hightemp")
    public String highTemp;
    @SerializedName("lowtemp")
    public String lowTemp;
    @SerializedName("type")
    public String type;
    @SerializedName("weatherIcon")
    public String weatherIcon;
    @SerializedName("week")
    public String week;

}
