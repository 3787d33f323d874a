/*
 * Shows a list of image URLs as a swipeable pager that appears to loop. The adapter reports ROUNDS
 * copies of the list and maps each page back to its image with a modulo. setViewUrls jumps to the
 * middle so there is room to swipe either way. Page changes and image taps go to the two optional
 * listeners with the raw pager position.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping image pager: the images repeat ROUNDS times, so the positions handed to the listeners
 * run past the number of images and are taken modulo it.
 */
public class BannerLayout extends ViewPager {
    private static final int ROUNDS = 1000;

    private List<String> urls = new ArrayList<>();
    private OnPageSelectedListener pageSelectedListener;
    private OnBannerClickListener bannerClickListener;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(position);
                }
            }
        });
    }

    public void setViewUrls(List<String> viewUrls) {
        urls = viewUrls;
        setAdapter(new BannerAdapter());
        // Starts at the first image of the middle round, so it can be swiped either way.
        if (urls.size() > 1) {
            // size * ROUNDS / 2 is always a multiple of size, so this is image 0: with 3 images it
            // is page 1500, and 1500 % 3 is 0.
            setCurrentItem(urls.size() * ROUNDS / 2, false);
        }
    }

    public void setOnPagerSelectListener(OnPageSelectedListener listener) {
        this.pageSelectedListener = listener;
    }

    public void setOnBannerItemClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    private void onImageClick(int position) {
        if (bannerClickListener != null) {
            bannerClickListener.onBannerClick(position);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With 0 or 1 images there is no repeat, so a single image cannot be swiped past; with
            // 3 images the count is 3000.
            return urls.size() > 1 ? urls.size() * ROUNDS : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the ImageView itself, as returned by instantiateItem.
            return o == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(image);
            ImageLoader.loadWithPlaceholder(container.getContext(), image, urls.get(position % urls.size()),
                    R.drawable.bg_default_209_132, R.drawable.bg_default_209_132);
            // The click reports the same raw page index as page selection does, not the image
            // index.
            image.setOnClickListener(v -> onImageClick(position));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
