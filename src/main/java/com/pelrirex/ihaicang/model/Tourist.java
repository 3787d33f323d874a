/*
 * Gson model of one tourist item, holding an int id plus title, thumbnail, name and scenicUrl
 * strings, each read from the JSON key of the same name.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class Tourist extends BaseModel {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("name")
    public String name;

    @SerializedName("scenicUrl")
    public String scenicUrl;
}
