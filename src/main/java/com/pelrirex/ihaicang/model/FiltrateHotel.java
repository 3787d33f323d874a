package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.util.List;

/**
 * Hotel filter options. It reuses Special and Type, and levels come as Type items.
 */
public class FiltrateHotel extends a_2 {
    @c(a = "list")
    public List<Special> list;

    @c(a = "levelList")
    public List<Type> levelList;
}
