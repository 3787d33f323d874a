/*
 * Gson-mapped list response: a total count plus brief entries carrying id, title, address and
 * thumbnail URL.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.util.List;

public class EduList extends BaseModel {

    /**
     * total is read separately from list, so don't assume it equals list.size().
     */
    @SerializedName("total")
    public int total;
    @SerializedName("list")
    public List<EduMessage> list;

    public static class EduMessage extends BaseModel{
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("address")
        public String address;
        @SerializedName("thumbUrl")
        public String thumbUrl;
    }
}
