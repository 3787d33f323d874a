package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;
import java.util.List;

/**
 * Live home lists. Each may be null when its key is absent.
 */
public class LiveHome extends a_2 implements Serializable {

    @c(a = "recentList")
    public List<Recent> recents;

    @c(a = "recentEveList")
    public List<RecentEvent> recentEvents;

    @c(a = "hotRecList")
    public List<HotRecommend> hotRecommends;

    @c(a = "hotelList")
    public List<Hotel> hotelList;

}
