/*
 * Click listener bound to one HotRecommend at creation; every click passes that same item and the
 * clicked view to TourFragment.openRecommend, so each item needs its own listener.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

import com.pelrirex.ihaicang.model.HotRecommend;

final class TourHotRecommendClickListener implements View.OnClickListener {
    private final TourFragment fragment;
    private final HotRecommend recommend;

    private TourHotRecommendClickListener(TourFragment fragment, HotRecommend recommend) {
        this.fragment = fragment;
        this.recommend = recommend;
    }

    public static View.OnClickListener create(TourFragment fragment, HotRecommend recommend) {
        return new TourHotRecommendClickListener(fragment, recommend);
    }

    @Override
    public void onClick(View v) {
        fragment.openRecommend(recommend, v);
    }
}
