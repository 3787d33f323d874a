package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.BaseModel;

import java.util.List;

/**
 * The JSON key "cityid" is lower case while the field is cityId; the annotation keeps them linked.
 */
public class Weather extends BaseModel {

    @c(a = "city")
    public String city;
    @c(a = "cityid")
    public String cityId;

    @c(a = "forecast")
    public List<WeatherForecast> forecasts;
    @c(a = "history")
    public List<WeatherHistory> history;
    @c(a = "today")
    public WeatherToday weatherToday;

}
