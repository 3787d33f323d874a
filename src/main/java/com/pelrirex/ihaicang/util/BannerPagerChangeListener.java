/*
 * Keeps a banner title and a page indicator in step with a ViewPager whose positions can run past
 * the banner count, by wrapping each selected position onto the banner list.
 */
package com.pelrirex.ihaicang.util;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pelrirex.ihaicang.model.InfoTypeList;
import com.pelrirex.ihaicang.ui.widget.IndicatorView;

import java.util.List;

public class BannerPagerChangeListener implements ViewPager.OnPageChangeListener {

    private TextView titleView;
    private List<InfoTypeList.BannerInfo> bannerList;
    private IndicatorView indicator;

    public BannerPagerChangeListener(TextView titleView, List<InfoTypeList.BannerInfo> bannerList, IndicatorView indicator) {
        this.titleView = titleView;
        this.bannerList = bannerList;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The modulo maps an endless pager onto the real banners, e.g. position 7 with 3 banners
        // gives index 1; the list must not be empty, since the modulo would divide by zero.
        InfoTypeList.BannerInfo info = bannerList.get(position % bannerList.size());
        indicator.setCurrentPosition(position % bannerList.size());
        titleView.setText(info.name);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
