package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.BaseModel;

import java.util.List;

/**
 * Today's weather; adds curTemp and the index list to the daily fields.
 */
public class WeatherToday extends BaseModel {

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
    @c(a = "index")
    public List<WeatherIndex> indexList;
    @c(a = "curTemp")
    public String curTemp;

}
