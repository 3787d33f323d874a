/*
 * Maps the JSON key unix into the time field as a string.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

/**
 * Entity-获取服务器时间
 */
public class ServerTime extends BaseModel {


    /**
     * A string, so parse it to a long before arithmetic.
     */
    @SerializedName("unix")
    public String time;

}
