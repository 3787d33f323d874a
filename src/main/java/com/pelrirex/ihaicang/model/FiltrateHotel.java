/*
 * Gson-mapped hotel filter options. list uses the package-level Special type because there is no
 * import, and levelList holds Type entries.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.util.List;

public class FiltrateHotel extends BaseModel {
    @SerializedName("list")
    public List<Special> list;

    @SerializedName("levelList")
    public List<Type> levelList;
}
