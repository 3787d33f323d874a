/*
 * One past day as read by Gson, with the same fields as WeatherForecast plus an aqi string. All
 * values stay Strings, and lowercase keys map to camel-case fields, so fengli fills fengLi.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class WeatherHistory extends BaseModel {

    @SerializedName("aqi")
    public String aqi;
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
