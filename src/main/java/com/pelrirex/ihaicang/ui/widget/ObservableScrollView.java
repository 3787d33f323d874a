/*
 * Scroll view that, after the base class handles a scroll change, forwards the new and previous
 * horizontal and vertical offsets to one optional listener. Setting a listener replaces the old
 * one, and setting null stops the callbacks.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
  private ScrollListener listener = null;

  public ObservableScrollView(Context context) {
    super(context);
  }

  public ObservableScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (listener != null) {
      listener.onScrollChanged(this, l, t, oldl, oldt);
    }
  }

  public void setScrollViewListener(ScrollListener listener) {
    this.listener = listener;
  }

  public interface ScrollListener {
    void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
  }
}
