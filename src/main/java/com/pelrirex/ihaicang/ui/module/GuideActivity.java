/*
 * First-run guide screen: a ViewPager of guide images with a page indicator, leading to
 * MovingActivity. The adapter's listener calls enterMain, which opens MovingActivity with a
 * from-top animation and finishes, ignoring rapid repeat calls. Each arrival on the last page also
 * schedules the same move after three seconds, tied to the activity lifecycle. Status bar tinting
 * is turned off.
 */
package com.pelrirex.ihaicang.ui.module;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.ui.adapter.LaunchPageAdapter;
import com.pelrirex.ihaicang.ui.module.main.MovingActivity;
import com.pelrirex.ihaicang.ui.widget.IndicatorView;
import com.pelrirex.ihaicang.util.ActivityAnimations;
import com.pelrirex.ihaicang.util.ClickThrottle;
import com.pelrirex.ihaicang.util.NavigationUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuideActivity extends BaseActivity {
    private ViewPager viewPager;
    IndicatorView indicator;
    private ImageView[] pages;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View rootView= inflater.inflate(R.layout.activity_guide,null);
        indicator = (IndicatorView) rootView.findViewById(R.id.guideIndicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        return rootView;
    }

    @Override
    public void initViews() {
        // Sized to the adapter's guideImages count so indicator dots and pages match; three images
        // give three dots, with position 0 highlighted first.
        pages = new ImageView[LaunchPageAdapter.guideImages.length];
        indicator.setCount(pages.length);// 总共的数量
        indicator.setCurrentPosition(0);// 默认显示第一张图片
        LaunchPageAdapter adapter = new LaunchPageAdapter();
        adapter.setListener(() -> enterMain());
        adapter.setPages(pages);
        viewPager.setAdapter(adapter);
    }

    final void enterMain() {
        // ClickThrottle rejects a call repeated too quickly under the NORMAL key, so a double tap
        // does not start MovingActivity twice.
        if (ClickThrottle.isRepeatClick(ClickThrottle.ThrottleKey.NORMAL)) {
            return;
        }
        NavigationUtil.startActivity(GuideActivity.this, MovingActivity.class);
        ActivityAnimations.enterFromTop(GuideActivity.this);
        finish();

    }

    @Override
    public void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentPosition(position);
                indicator.setVisibility(View.VISIBLE);
                // Every arrival on the last page starts its own timer; Observable.empty emits no
                // items, so only the completion callback runs, after 3000 ms.
                if (position == pages.length - 1) {
                    // bindToLifecycle ties the timer to the activity's lifecycle, and the
                    // completion check below also skips navigation if the user has swiped away or
                    // the activity is finishing.
                    Observable.empty().delay(3000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(o -> {
                    }, e -> {
                    }, () -> {
                        // Only if the user is still on the last page and has not entered already.
                        if (!isFinishing() && viewPager.getCurrentItem() == pages.length - 1) {
                            navigateToMoving();
                        }
                    });
                }
            }

            // Unlike enterMain this path is not throttled; the isFinishing check before it keeps a
            // screen that is already closing from navigating again.
            final void navigateToMoving() {
                NavigationUtil.startActivity(GuideActivity.this, MovingActivity.class);
                ActivityAnimations.enterFromTop(GuideActivity.this);
                finish();
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public boolean useStatusBarTint() {
        // The view is set directly, and StatusBarUtil receives the transparent color with no host
        // layout.
        return false;
    }
}
