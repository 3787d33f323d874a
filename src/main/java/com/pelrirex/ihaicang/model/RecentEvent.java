/*
 * Gson-mapped recent event with a name, an image URL and a message URL.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class RecentEvent extends BaseModel {
    @SerializedName("name")
    public String name;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("msgUrl")
    public String msgUrl;
}
