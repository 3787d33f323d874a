package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.BaseModel;

/**
 * Tourist entry; id is an int while most other ids here are strings.
 */
public class Tourist extends BaseModel {

    @c(a="id")
    public int id;

    @c(a="title")
    public String title;

    @c(a = "thumbnail")
    public String thumbnail;

    @c(a = "name")
    public String name;

    @c(a = "scenicUrl")
    public String scenicUrl;
}
