package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;
import java.util.List;

/**
 * Detail record. imgUrls is a single String, not a list.
 */
public class InfoDetail extends a_2 implements Serializable {
    @c(a="module")
    public int module;

    @c(a="msgUrl")
    public String msgUrl;

    @c(a="icon")
    public String icon;

    @c(a="name")
    public String name;

    @c(a="timeStart")
    public String timeStart;

    @c(a="timeEnd")
    public String timeEnd;

    @c(a="origin")
    public String origin;

    @c(a="imgUrls")
    public String imgUrls;

    public List<InfoTypeList.BannerInfo> bannerList;
}
