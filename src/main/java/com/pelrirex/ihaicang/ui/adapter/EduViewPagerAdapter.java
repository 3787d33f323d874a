/*
 * A pager adapter that adds a page's view to the ViewPager when the pager asks for it and removes
 * that same view when the page is destroyed, with positions indexing straight into the list.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows a fixed list of views, given when it is built.
 */
public class EduViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public EduViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * The view is returned as the page key, so isViewFromObject can match pages by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Removes the view at the position rather than the given object, which is the same view
     * because each page key is its view.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));

    }
}
