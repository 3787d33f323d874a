package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.util.List;

/**
 * Detail entry. picList holds zero or more named pictures.
 */
public class EduInfo extends a_2 {

    @c(a = "title")
    public String title;
    @c(a = "address")
    public String address;
    @c(a = "url")
    public String url;
    @c(a = "phone")
    public String phone;
    @c(a = "note")
    public String note;
    @c(a = "picList")
    public List<EduPicList> picList;

    /**
     * One picture with its display name and URL.
     */
    public static class EduPicList extends a_2{
        @c(a = "picName")
        public String picName;
        @c(a = "picUrl")
        public String picUrl;

    }
}
