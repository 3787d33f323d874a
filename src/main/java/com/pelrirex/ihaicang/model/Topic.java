package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.BaseModel;

import java.util.List;

/**
 * Fields tagged with the c annotation are filled from the JSON key it names; module has no tag and
 * is set by the app.
 */
public class Topic extends BaseModel {
    @c(a = "topicId")
    public String topicId;
    @c(a = "createHead")
    public String createHead;
    @c(a = "likeNum")
    public String likeNum;
    @c(a = "hasLiked")
    public String hasLiked;
    @c(a = "content")
    public String content;
    @c(a = "isAnonymous")
    public int isAnonymous;
    @c(a = "createTime")
    public String createTime;
    @c(a = "createName")
    public String createName;
    @c(a = "belongToCurrentUser")
    public String belongToCurrentUser;
    @c(a = "disRepList")
    public List<DisRepeat> disRepList;
    @c(a = "imgList")
    public List<String> imgList;
    public int module;
}
