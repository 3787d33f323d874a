package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;

/**
 * Line listing with float coordinates and a price note.
 */
public class Line extends a_2 implements Serializable {

    @c(a = "typeName")
    public String typeName;

    @c(a = "name")
    public String name;

    @c(a = "priceNote")
    public String priceNote;

    @c(a = "longitude")
    public float longitude;

    @c(a = "latitude")
    public float latitude;

    @c(a = "imgUrl")
    public String imgUrl;

    @c(a = "msgUrl")
    public String msgUrl;
}
