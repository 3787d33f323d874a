package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

/**
 * Base scenic fields shared with Scenic.
 */
public class SuperScenic extends a_2 {
    @c(a = "name")
    public String name;

    @c(a = "imgUrl")
    public String imgUrl;

    @c(a = "msgUrl")
    public String msgUrl;
}
