/*
 * A full-screen viewer that swipes through a list of images given to it in the launching intent.
 * createArguments writes the Bundle, and initData reads it back under the same keys. initViews
 * builds the pager and the indicator and jumps to the start page. initListeners then closes the
 * screen on a photo tap and keeps the indicator in step with swipes. Each page is a zoomable
 * PhotoView with a loading indicator that stays until its load succeeds or fails. fromLocal is
 * static, so every open viewer shares the value read most recently.
 */
package com.pelrirex.ihaicang.ui.module.main.content;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrirex.image.ImageLoader;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.model.ImageInfo;
import com.pelrirex.ihaicang.ui.module.BaseActivity;
import com.pelrirex.ihaicang.ui.module.LoadingHelper;
import com.pelrirex.ihaicang.ui.widget.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailActivity extends BaseActivity {

    private ViewPager viewPager;
    private IndicatorView indicatorView;
    private ArrayList<ImageInfo> imageList;
    private ImagePagerAdapter pagerAdapter;
    private int position;
    private boolean showIndicator;
    /**
     * Static so that the static nested adapter, which holds no reference to the activity, can read
     * it. initData overwrites it on each launch.
     */
    private static boolean fromLocal = false;

    /**
     * Filled on the first initViews call and reused by later instances for the rest of the
     * process.
     */
    static int[] screenSizes;

    /**
     * The keys must match those read in initData. For example, createArguments(list, 2, false,
     * false) opens on the third image with the indicator hidden and loads from URLs.
     */
    public static Bundle createArguments(ArrayList<ImageInfo> imageList, int position,
                                         boolean showIndicator, boolean fromLocal) {
        Bundle args = new Bundle();
        args.putSerializable("imageList", imageList);
        args.putInt("position", position);
        args.putBoolean("showIndicator", showIndicator);
        args.putBoolean("isFromLocal", fromLocal);
        return args;
    }

    @Override
    public void initData() {
        // getExtras() must be non-null, since the launch must have carried createArguments'
        // Bundle. The cast is unchecked.
        imageList = (ArrayList<ImageInfo>) getIntent().getExtras().getSerializable("imageList");
        position = getIntent().getExtras().getInt("position");
        showIndicator = getIntent().getExtras().getBoolean("showIndicator");
        fromLocal = getIntent().getExtras().getBoolean("isFromLocal");
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return LayoutInflater.from(this).inflate(R.layout.activity_image_detail, null);
    }

    @Override
    public void initViews() {
        if (screenSizes == null) {
            screenSizes = com.zhy.autolayout.utils.ScreenUtils.getScreenSize(this, true);
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new ImagePagerAdapter(imageList);
        viewPager.setAdapter(pagerAdapter);
        indicatorView = (IndicatorView) findViewById(R.id.imageIndicatorView);
        // The position is used without a range check. setCurrentItem(position, false) jumps
        // straight to the page without a scroll animation.
        indicatorView.setCount(imageList.size());
        indicatorView.setCurrentPosition(position);
        viewPager.setCurrentItem(position, false);
        // INVISIBLE keeps the indicator's space in the layout, whereas GONE would free it.
        indicatorView.setVisibility(showIndicator ? View.VISIBLE : View.INVISIBLE);
    }

    private void closeOnTap(View view) {
        finish();
    }

    @Override
    public void initListeners() {
        // A tap on any photo closes the viewer.
        pagerAdapter.setOnItemClickListener(o -> closeOnTap(o));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener is added after setCurrentItem in initViews, which is why initViews
                // sets the starting indicator position itself.
                indicatorView.setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getStatusBarColor() {
        return R.color.black;
    }


    /**
     * Each page object is the root view that createPage adds to the container. isViewFromObject
     * and destroyItem both rely on that identity.
     */
    static class ImagePagerAdapter extends PagerAdapter {

        List<ImageInfo> images;

        View.OnClickListener onItemClickListener;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        ImagePagerAdapter(List<ImageInfo> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return images == null ? 0 : images.size();
        }

        /**
         * Builds a RelativeLayout that wraps a full-size PhotoView and adds it to the container
         * here, because PagerAdapter expects instantiateItem to attach its own page. The same root
         * view is returned as the page's key.
         */
        public View createPage(ViewGroup parent, int position) {
            RelativeLayout rootView = new RelativeLayout(parent.getContext());
            final RelativeLayout.LayoutParams rootViewParams = new RelativeLayout.LayoutParams
                    (
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
            rootView.setLayoutParams(rootViewParams);

            PhotoView imageView = new PhotoView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams
                            (
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            )
            );
            rootView.addView(imageView);

            parent.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
            // The spinner shows before the load starts, and both callbacks dismiss it, so a failed
            // load does not leave it spinning.
            final LoadingHelper helper = new LoadingHelper(parent.getContext());
            helper.showLoading("", true);
            // fromLocal switches between loading originUrl as a network image and loading it as a
            // file, which also passes a default drawable.
            if (!fromLocal) {
                ImageLoader.loadWithCallback(parent.getContext(), imageView,
                        images.get(position).originUrl, new ImageLoader.ImageCallback() {
                            @Override
                            public void onSuccess() {
                                helper.dismissLoading();
                            }

                            @Override
                            public void onError() {
                                helper.dismissLoading();
                            }
                        });
            } else {
                ImageLoader.loadFileWithCallback(parent.getContext(), imageView,
                        images.get(position).originUrl,R.drawable.bg_default_325_232, new ImageLoader.ImageCallback() {
                            @Override
                            public void onSuccess() {
                                helper.dismissLoading();
                            }

                            @Override
                            public void onError() {
                                helper.dismissLoading();
                            }
                        });
            }
            // Only the tapped view is passed on. The tap coordinates are dropped.
            imageView.setOnPhotoTapListener((View view, float x, float y) -> onPhotoTap(view, x, y));
            return rootView;
        }

        final void onPhotoTap(View view, float x, float y) {
            // With no listener set, taps do nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(view);
            }
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object view) {
            // Removes the root view that createPage added, matching the object returned from
            // instantiateItem.
            parent.removeView((View) view);
        }

        public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Compares by identity, which works because the key is the page view itself.
            return view == o;
        }
    }
}
