package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;

/**
 * The field names differ from the keys "smallpic" and "bigpic".
 */
public class ImageInfo extends a_2 implements Serializable {
    @c(a = "title")
    public String title;
    @c(a = "smallpic")
    public String thumbnailUrl;
    @c(a = "bigpic")
    public String originUrl;
}
