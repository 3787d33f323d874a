/*
 * Gson-mapped detail record with a module number, message URL, icon, name, start and end time
 * strings, origin, image URLs and an unannotated banner list.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class InfoDetail extends BaseModel implements Serializable {
    /**
     * An int, so a missing key leaves 0 and a non-numeric value fails parsing.
     */
    @SerializedName("module")
    public int module;

    @SerializedName("msgUrl")
    public String msgUrl;

    @SerializedName("icon")
    public String icon;

    @SerializedName("name")
    public String name;

    @SerializedName("timeStart")
    public String timeStart;

    @SerializedName("timeEnd")
    public String timeEnd;

    @SerializedName("origin")
    public String origin;

    /**
     * A single string, not a list, so several URLs must be split by whoever reads it.
     */
    @SerializedName("imgUrls")
    public String imgUrls;

    /**
     * This field has no annotation, so Gson fills it only from a key named bannerList. It reuses
     * InfoTypeList.BannerInfo entries.
     */
    public List<InfoTypeList.BannerInfo> bannerList;
}
