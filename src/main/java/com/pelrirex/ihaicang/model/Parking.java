package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;

/**
 * Parking entry. num, longitude and latitude are Strings.
 */
public class Parking extends a_2 implements Serializable {
    @c(a = "name")
    public String name;
    @c(a = "num")
    public String num;
    @c(a = "address")
    public String address;
    @c(a = "longitude")
    public String longitude;
    @c(a = "latitude")
    public String latitude;
    @c(a = "imgUrl")
    public String imgUrl;
    @c(a = "msgUrl")
    public String msgUrl;
}
