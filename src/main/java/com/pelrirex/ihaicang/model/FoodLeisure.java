package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

/**
 * Food or leisure listing. msgUrl points to its detail page.
 */
public class FoodLeisure extends a_2 {
    @c(a = "address")
    public String address;
    @c(a = "name")
    public String name;
    @c(a = "typeName")
    public String typeName;
    @c(a = "priceNote")
    public String priceNote;
    @c(a = "imgUrl")
    public String imgUrl;
    @c(a = "msgUrl")
    public String msgUrl;
}
