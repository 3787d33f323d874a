/*
 * Gson-mapped response bundling four lists. Three JSON keys are renamed: recentList to recents,
 * recentEveList to recentEvents and hotRecList to hotRecommends.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class LiveHome extends BaseModel implements Serializable {

    @SerializedName("recentList")
    public List<Recent> recents;

    @SerializedName("recentEveList")
    public List<RecentEvent> recentEvents;

    @SerializedName("hotRecList")
    public List<HotRecommend> hotRecommends;

    /**
     * Entries are full Hotel objects, so each carries the subclass fields as well as the
     * SuperHotel ones.
     */
    @SerializedName("hotelList")
    public List<Hotel> hotelList;

}
