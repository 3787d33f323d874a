package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

/**
 * Base hotel fields shared with Hotel.
 */
public class SuperHotel extends a_2 {
    @c(a = "imgUrl")
    public String imgUrl;

    @c(a = "name")
    public String name;

    @c(a = "msgUrl")
    public String msgUrl;
}
