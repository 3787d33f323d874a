/*
 * Gson-mapped pair of appId and appSecret strings. It is Serializable, so instances can go through
 * Java serialization.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

public class AppInfo extends BaseModel implements Serializable {
    @SerializedName("appId")
    public String appId;
    @SerializedName("appSecret")
    public String appSecret;
}
