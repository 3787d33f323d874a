package com.pelrirex.ihaicang.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelrirex.image.ImageLoader;
import com.pelrirex.ihaicang.R;

import java.util.List;

/**
 * Image banner: one page per image url, reporting the selected page and the tapped page.
 */
public class BannerLayout extends FrameLayout {

    private ViewPager pager;
    private OnPageSelectedListener pageSelectedListener;
    private OnBannerClickListener bannerClickListener;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(position);
                }
            }
        });
    }

    public void setViewUrls(final List<String> urls) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadWithPlaceholder(getContext(), image, urls.get(position),
                        R.drawable.bg_default_325_232, R.drawable.bg_default_325_232);
                image.setOnClickListener(v -> onBannerClick(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void onBannerClick(int position) {
        if (bannerClickListener != null) {
            bannerClickListener.onBannerClick(position);
        }
    }

    public void setOnPagerSelectListener(OnPageSelectedListener listener) {
        this.pageSelectedListener = listener;
    }

    public void setOnBannerItemClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
