/*
 * Adapts MainActivity to AnimationHolder.StartCallback with a fixed icon index. When the animation
 * starts, onStart passes that index and the Animator to showIcon, so one callback per icon, such
 * as index 2, tells the activity which icon began.
 */
package com.pelrirex.ihaicang.ui.module.main;

import com.nineoldandroids.animation.Animator;
import com.pelrirex.ihaicang.ui.helper.AnimationHolder;

final class MainShowIconCallback implements AnimationHolder.StartCallback {
  private final MainActivity activity;
  private final int index;

  private MainShowIconCallback(MainActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static AnimationHolder.StartCallback create(MainActivity activity, int index) {
    return new MainShowIconCallback(activity, index);
  }

  @Override public void onStart(Animator source) {
    activity.showIcon(index, source);
  }
}
