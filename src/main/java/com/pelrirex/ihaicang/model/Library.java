package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;

/**
 * Library listing, grouped by typeId and typeName.
 */
public class Library extends a_2 implements Serializable {

    @c(a = "typeId")
    public String typeId;

    @c(a = "typeName")
    public String typeName;

    @c(a = "name")
    public String name;

    @c(a = "address")
    public String address;

    @c(a = "imgUrl")
    public String imgUrl;

    @c(a = "msgUrl")
    public String msgUrl;
}
