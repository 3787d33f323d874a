/*
 * Draws a horizontal row of identical indicator drawables, one per item, with the item at the
 * current position drawn in the focused state. The drawable and the gap between items are read
 * from styled attributes once, at construction. setCount changes the measured size and so requests
 * a new layout, while setCurrentPosition only changes which item is focused and so just redraws.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.pelrirex.ihaicang.R;

public class IndicatorView extends View {

  private Drawable mIndicator;
  private int mSpacing;
  /**
   * Reused for each item's bounds, so drawing allocates no rectangle per item.
   */
  private Rect mRect;
  private int mCount;
  private int mCurrentPosition = 0;

  private static final int[] FOCUSED_STATE_SET = new int[] {android.R.attr.state_focused};
  private static final int[] EMPTY_STATE_SET = new int[]{};

  public IndicatorView(Context context) {
    super(context);
    initAttributes(null, 0);
  }

  public IndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs, 0);
  }

  public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(attrs, defStyle);
  }

  private void initAttributes(AttributeSet attrs, int defStyle) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
        R.styleable.IndicatorView, defStyle, 0);

    mIndicator = typedArray.getDrawable(R.styleable.IndicatorView_indicator);
    mSpacing = typedArray.getDimensionPixelOffset(R.styleable.IndicatorView_spacing, 0);
    typedArray.recycle();
    mRect = new Rect();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int w = mIndicator == null ? 0 : mIndicator.getIntrinsicWidth();
    int h = mIndicator == null ? 0 : mIndicator.getIntrinsicHeight();

    // Width is count items plus count minus one gaps plus horizontal padding; a 10px drawable with
    // 4px spacing and 3 items gives 30 + 8 = 38px before padding. A count of zero measures as 0 by
    // 0.
    int measuredWidth = mCount == 0 ? 0 : w * mCount + (mCount - 1) * mSpacing +
        getPaddingLeft() + getPaddingRight();
    int measuredHeight = mCount == 0 ? 0 : h + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec),
        resolveSize(measuredHeight, heightMeasureSpec));
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (mCount > 0) {
      int w = mIndicator.getIntrinsicWidth();
      int h = mIndicator.getIntrinsicHeight();
      mRect.set(0, 0, w, h);
      for (int i = 0; i < mCount; i++) {
        // State is reset to empty before every item so the focused state set for the current item
        // does not carry into the items drawn after it.
        mIndicator.setState(EMPTY_STATE_SET);
        if (i == mCurrentPosition) {
          mIndicator.setState(FOCUSED_STATE_SET);
        }
        // Each item is shifted by one drawable width plus the spacing; item 2 with a 10px drawable
        // and 4px spacing starts 28px after the left padding.
        mRect.offsetTo((w + mSpacing) * i + getPaddingLeft(), getPaddingTop());
        mIndicator.setBounds(mRect);
        mIndicator.draw(canvas);
      }
    }
  }

  public void setCurrentPosition(int currentPosition) {
    mCurrentPosition = currentPosition;
    invalidate();
  }

  public void setCount(int count) {
    mCount = count;
    requestLayout();
  }
}
