/*
 * Today's weather as read by Gson, with the same day fields as WeatherHistory plus curTemp and a
 * list of WeatherIndex entries.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.util.List;

public class WeatherToday extends BaseModel {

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
    /**
     * The JSON array under the key index fills indexList, and each of its elements becomes a
     * WeatherIndex.
     */
    @SerializedName("index")
    public List<WeatherIndex> indexList;
    @SerializedName("curTemp")
    public String curTemp;

}
