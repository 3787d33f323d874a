package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

/**
 * Id/name pair, separate from FiltrateScenic.Special.
 */
public class Special extends a_2 {
    @c(a = "specialId")
    public String specialId;
    @c(a = "specialName")
    public String specialName;

}
