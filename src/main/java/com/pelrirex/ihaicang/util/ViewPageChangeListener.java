/*
 * Cuts ViewPager's page-change callbacks down to a single callback with the selected page index,
 * ignoring scroll offsets and scroll-state changes.
 */
package com.pelrirex.ihaicang.util;

import android.support.v4.view.ViewPager;

public class ViewPageChangeListener implements ViewPager.OnPageChangeListener {

    private PageSelectedCallback listener;

    public ViewPageChangeListener(PageSelectedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A null callback is allowed and simply drops selections.
        if (listener != null) {
            listener.onPageIndexSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    public interface PageSelectedCallback {
        void onPageIndexSelected(int index);
    }
}
