/*
 * Gson-mapped search result with scene and hotel lists. They are typed as the base SuperScenic and
 * SuperHotel, so only name, image URL and message URL are read.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.util.List;

public class LiveSearch extends BaseModel{

    @SerializedName("sceneList")
    public List<SuperScenic> sceneList;

    @SerializedName("hotelList")
    public List<SuperHotel> hotelList;

}
