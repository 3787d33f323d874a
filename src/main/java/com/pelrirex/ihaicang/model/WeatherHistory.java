package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.BaseModel;

/**
 * Same shape as WeatherForecast with an extra aqi field.
 */
public class WeatherHistory extends BaseModel {

    @c(a = "aqi")
    public String aqi;
    @c(a = "date")
    public String date;
    @c(a = "fengli")
    public String fengLi;
    @c(a = "fengxiang")
    public String fengXiang;
    @c(a = "hightemp")
    public String highTemp;
    @c(a = "lowtemp")
    public String lowTemp;
    @c(a = "type")
    public String type;
    @c(a = "weatherIcon")
    public String weatherIcon;
    @c(a = "week")
    public String week;

}
