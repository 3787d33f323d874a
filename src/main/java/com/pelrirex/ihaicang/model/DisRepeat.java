/*
 * Gson-mapped record of four strings: disName, disId, disContent and repName, each bound to the
 * key of the same name.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class DisRepeat extends BaseModel{
    @SerializedName("disName")
    public String disName;
    @SerializedName("disId")
    public String disId;
    @SerializedName("disContent")
    public String disContent;
    @SerializedName("repName")
    public String repName;
}
