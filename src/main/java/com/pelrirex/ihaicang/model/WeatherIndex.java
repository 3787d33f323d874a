/*
 * One index entry from today's weather as read by Gson, with code, detail, index, name and
 * otherName, all kept as strings.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class WeatherIndex extends BaseModel {

    @SerializedName("code")
    public String code;
    @SerializedName("detail")
    public String detail;
    @SerializedName("index")
    public String index;
    @SerializedName("name")
    public String name;
    @SerializedName("otherName")
    public String otherName;

}
