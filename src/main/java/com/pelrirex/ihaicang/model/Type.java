/*
 * Pairs a typeId with its typeName, both read by Gson as strings.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class Type extends BaseModel {

    @SerializedName("typeId")
    public String typeId;
    @SerializedName("typeName")
    public String typeName;

}
