package com.pelrirex.ihaicang.ui.module.main;

import com.nineoldandroids.animation.Animator;
import com.pelrirex.ihaicang.ui.helper.AnimationHolder;

/**
 * Binds an icon index to animateNextIcon so each end callback knows which icon to move on
 * from.
 */
final class MainNextIconCallback implements AnimationHolder.EndCallback {
  private final MainActivity activity;
  private final int index;

  private MainNextIconCallback(MainActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static AnimationHolder.EndCallback create(MainActivity activity, int index) {
    return new MainNextIconCallback(activity, index);
  }

  @Override public void onEnd(Animator source) {
    activity.animateNextIcon(index, source);
  }
}
