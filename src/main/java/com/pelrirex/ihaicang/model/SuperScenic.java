/*
 * Base scenic record with name, image URL and message URL. Scenic extends it, and LiveSearch and
 * ScenicHotel refer to it directly.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class SuperScenic extends BaseModel {
    @SerializedName("name")
    public String name;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("msgUrl")
    public String msgUrl;
}
