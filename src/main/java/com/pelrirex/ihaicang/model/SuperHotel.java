/*
 * Base hotel record with image URL, name and message URL. Hotel extends it, and LiveSearch lists
 * it directly.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class SuperHotel extends BaseModel {
    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("name")
    public String name;

    @SerializedName("msgUrl")
    public String msgUrl;
}
