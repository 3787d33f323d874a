/*
 * ViewPager whose height is always its measured width times aspectRatio, read with scrollType from
 * the AutoScrollViewpager styleable. dispatchTouchEvent keeps ancestors from taking horizontal
 * drags while handing vertical ones to them. scrollHandler moves pages: message 0 advances one
 * page while autoScrolling is set and paused is not, and message 1101 jumps to the page in
 * msg.obj.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelrirex.ihaicang.R;

import java.util.List;

public class AutoScrollViewpager extends ViewPager {
    private List<View> pages;
    /**
     * Replaced in the constructor, where a missing attribute gives 1, so this default does not
     * reach inflated or code-built views.
     */
    private float aspectRatio = 0.5F;
    private int pageIndex = 0;
    private OnPageChangeListener pageChangeListener;
    private OnItemClickListener itemClickListener;
    private IndicatorView indicator;

    private int scrollType = 0;
    private float downX;
    private float downY;
    private boolean paused = false;
    private boolean autoScrolling = false;

    public AutoScrollViewpager(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
        TypedArray attrs = getContext().obtainStyledAttributes(pAttrs, R.styleable.AutoScrollViewpager);
        aspectRatio = attrs.getFloat(R.styleable.AutoScrollViewpager_aspectRatio, 1F);
        scrollType = attrs.getInt(R.styleable.AutoScrollViewpager_scrollType, 0);
        attrs.recycle();
    }

    public AutoScrollViewpager(Context pContext) {
        this(pContext, null);
    }

    public void setOnPageChangeListener(OnPageChangeListener pListener) {
        this.pageChangeListener = pListener;
    }

    public void setIndicator(IndicatorView pIndicator) {
        this.indicator = pIndicator;
    }

    @Override
    protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        int width = MeasureSpec.getSize(pWidthMeasureSpec);
        // A width of 1080 with ratio 0.5 gives an exact height of 540, whatever height the parent
        // offered.
        int height = (int) (width * aspectRatio);
        super.onMeasure(pWidthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setOnItemClickListener(OnItemClickListener pListener) {
        this.itemClickListener = pListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent pEvent) {
        switch (pEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = pEvent.getX();
                downY = pEvent.getY();
                // 按下记录坐标后，将事件传递到子视图中
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = pEvent.getX() - downX;
                float y = pEvent.getY() - downY;

                // Mostly horizontal drags (dx 30, dy 10) stay with the pager; mostly vertical ones
                // are handed back to the parent.
                if (Math.abs(x) > Math.abs(y)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                break;
            // Up, cancel and any other action, including unmasked pointer actions, release the
            // claim.
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(pEvent);
    }

    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // While paused every message is dropped, not deferred.
            if (paused) {
                return;
            }

            if (msg.what == 0) {
                if (autoScrolling) {
                    int total = pages.size();

                    if (total <= 1) {
                        return;
                    }

                    int curItem = getCurrentItem();
                    // Maps the current item into 1..total-2, one ahead with wrapping: with 5
                    // pages, item 1 goes to 2, 2 to 3 and 3 to 1, so the first and last pages are
                    // never targets.
                    int currentIndex = (curItem % (total - 2)) + 1;
                    setCurrentItem(currentIndex, true);
                }
            } else if (msg.what == 1101) {
                int position = (Integer) msg.obj;
                // A position jump runs without animation.
                setCurrentItem(position, false);
            }
        }
    };

    public interface OnItemClickListener {
    }

    public interface OnPageChangeListener {
    }
}
