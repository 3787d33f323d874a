/*
 * Adapts MainActivity to AnimationHolder.EndCallback, fixing an index per instance. Creating one
 * callback per label, for example indices 0, 1 and 2, lets a single onLabelAnimated method tell
 * the finished labels apart, and both fields stay fixed after create.
 */
package com.pelrirex.ihaicang.ui.module.main;

import com.nineoldandroids.animation.Animator;
import com.pelrirex.ihaicang.ui.helper.AnimationHolder;

/**
 * Binds a label index to onLabelAnimated so each end callback reports which label finished.
 */
final class MainLabelAnimatedCallback implements AnimationHolder.EndCallback {
  private final MainActivity activity;
  private final int index;

  private MainLabelAnimatedCallback(MainActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static AnimationHolder.EndCallback create(MainActivity activity, int index) {
    return new MainLabelAnimatedCallback(activity, index);
  }

  @Override public void onEnd(Animator source) {
    activity.onLabelAnimated(index, source);
  }
}
