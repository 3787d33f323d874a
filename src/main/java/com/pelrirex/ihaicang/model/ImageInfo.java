/*
 * Gson-mapped image entry with a title and two URLs.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

public class ImageInfo extends BaseModel implements Serializable {
    @SerializedName("title")
    public String title;
    /**
     * Field names differ from the JSON keys: smallpic fills thumbnailUrl and bigpic fills
     * originUrl.
     */
    @SerializedName("smallpic")
    public String thumbnailUrl;
    @SerializedName("bigpic")
    public String originUrl;
}
