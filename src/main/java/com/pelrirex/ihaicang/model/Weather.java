/*
 * Gson model of a city's weather, holding the city name and id, a forecast list, a history list
 * and a single today entry, where several Java names differ from their JSON keys.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.util.List;

public class Weather extends BaseModel {

    @SerializedName("city")
    public String city;
    @SerializedName("cityid")
    public String cityId;

    @SerializedName("forecast")
    public List<WeatherForecast> forecasts;
    @SerializedName("history")
    public List<WeatherHistory> history;
    @SerializedName("today")
    public WeatherToday weatherToday;

}
