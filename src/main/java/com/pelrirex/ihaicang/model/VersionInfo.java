package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.BaseModel;

/**
 * verCode is an int, so it can be compared numerically, unlike verName.
 */
public class VersionInfo extends BaseModel {
    @c(a = "verName")
    public String verName;
    @c(a = "verCode")
    public int verCode;
    @c(a = "appname")
    public String appname;
    @c(a = "apkname")
    public String apkname;
    @c(a = "infoUrl")
    public String infoUrl;
    @c(a = "url")
    public String url;

}
