package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

/**
 * Name and link for one recent item.
 */
public class Recent extends a_2 {
    @c(a = "name")
    public String name;
    @c(a = "msgUrl")
    public String msgUrl;

}
