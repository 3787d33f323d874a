/*
 * Gson model of version data, holding the verName string and the int verCode, the appname and
 * apkname strings, and two URL strings, infoUrl and url.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class VersionInfo extends BaseModel {
    @SerializedName("verName")
    public String verName;
    @SerializedName("verCode")
    public int verCode;
    @SerializedName("appname")
    public String appname;
    @SerializedName("apkname")
    public String apkname;
    @SerializedName("infoUrl")
    public String infoUrl;
    @SerializedName("url")
    public String url;

}
