package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.util.List;

/**
 * Search results using the base scenic and hotel types.
 */
public class LiveSearch extends a_2{

    @c(a = "sceneList")
    public List<SuperScenic> sceneList;

    @c(a = "hotelList")
    public List<SuperHotel> hotelList;

}
