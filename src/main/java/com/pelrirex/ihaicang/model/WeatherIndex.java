package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.BaseModel;

/**
 * One index entry, found in WeatherToday.indexList under the JSON key "index".
 */
public class WeatherIndex extends BaseModel {

    @c(a = "code")
    public String code;
    @c(a = "detail")
    public String detail;
    @c(a = "index")
    public String index;
    @c(a = "name")
    public String name;
    @c(a = "otherName")
    public String otherName;

}
