package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.util.List;

/**
 * Fields tagged with SerializedName are filled from the JSON key it names; module has no tag and
 * is set by the app.
 */
public class Topic extends BaseModel {
    @SerializedName("topicId")
    public String topicId;
    @SerializedName("createHead")
    public String createHead;
    @SerializedName("likeNum")
    public String likeNum;
    @SerializedName("hasLiked")
    public String hasLiked;
    @SerializedName("content")
    public String content;
    @SerializedName("isAnonymous")
    public int isAnonymous;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("createName")
    public String createName;
    @SerializedName("belongToCurrentUser")
    public String belongToCurrentUser;
    @SerializedName("disRepList")
    public List<DisRepeat> disRepList;
    @SerializedName("imgList")
    public List<String> imgList;
    public int module;
}
