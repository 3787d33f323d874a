package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

/**
 * Four String values, each under the key shown in its annotation.
 */
public class DisRepeat extends a_2{
    @c(a = "disName")
    public String disName;
    @c(a = "disId")
    public String disId;
    @c(a = "disContent")
    public String disContent;
    @c(a = "repName")
    public String repName;
}
