/*
 * Top-level twin of FiltrateScenic.Special, binding the same specialId and specialName keys.
 * FiltrateHotel's list uses this class.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class Special extends BaseModel {
    @SerializedName("specialId")
    public String specialId;
    @SerializedName("specialName")
    public String specialName;

}
