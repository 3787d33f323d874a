package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

/**
 * Recommended item in the live home lists, grouped by typeId and typeName.
 */
public class HotRecommend extends a_2 {
    @c(a = "typeId")
    public String typeId;
    @c(a = "typeName")
    public String typeName;
    @c(a = "name")
    public String name;
    @c(a = "address")
    public String address;
    @c(a = "priceNote")
    public String priceNote;
    @c(a = "imgUrl")
    public String imgUrl;
    @c(a = "msgUrl")
    public String msgUrl;
}
