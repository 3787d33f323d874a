/*
 * Gson-mapped recent item with just a name and a message URL.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class Recent extends BaseModel {
    @SerializedName("name")
    public String name;
    @SerializedName("msgUrl")
    public String msgUrl;

}
