package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;

/**
 * Health-service listing with coordinates held as floats.
 */
public class Health extends a_2 implements Serializable {

    @c(a = "address")
    public String address;
    @c(a = "name")
    public String name;
    @c(a = "phone")
    public String phone;
    @c(a = "typeName")
    public String typeName;
    @c(a = "longitude")
    public float longitude;
    @c(a = "latitude")
    public float latitude;
    @c(a = "msgUrl")
    public String msgUrl;
    @c(a = "imgUrl")
    public String imgUrl;

    public int healthContentType;
}
