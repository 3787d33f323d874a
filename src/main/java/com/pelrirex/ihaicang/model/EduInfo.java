/*
 * Gson-mapped detail record with title, address, URL, phone, note and a list of pictures.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.util.List;

public class EduInfo extends BaseModel {

    @SerializedName("title")
    public String title;
    @SerializedName("address")
    public String address;
    @SerializedName("url")
    public String url;
    @SerializedName("phone")
    public String phone;
    @SerializedName("note")
    public String note;
    /**
     * Each picture entry is read as an EduPicList. If the picList key is absent, Gson leaves this
     * field null rather than empty.
     */
    @SerializedName("picList")
    public List<EduPicList> picList;

    /**
     * The class is static nested, so picture entries are built without any enclosing EduInfo
     * instance.
     */
    public static class EduPicList extends BaseModel{
        @SerializedName("picName")
        public String picName;
        @SerializedName("picUrl")
        public String picUrl;

    }
}
