/*
 * Adapts MainActivity to AnimationHolder.StartCallback with a fixed label index. When the
 * animation starts, onStart passes that index and the Animator to showLabel, so one callback per
 * label tells the activity which label began.
 */
package com.pelrirex.ihaicang.ui.module.main;

import com.nineoldandroids.animation.Animator;
import com.pelrirex.ihaicang.ui.helper.AnimationHolder;

final class MainShowLabelCallback implements AnimationHolder.StartCallback {
  private final MainActivity activity;
  private final int index;

  private MainShowLabelCallback(MainActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static AnimationHolder.StartCallback create(MainActivity activity, int index) {
    return new MainShowLabelCallback(activity, index);
  }

  @Override public void onStart(Animator source) {
    activity.showLabel(index, source);
  }
}
