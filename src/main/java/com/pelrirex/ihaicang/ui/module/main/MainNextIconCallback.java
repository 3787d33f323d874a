package com.pelrirex.ihaicang.ui.module.main;

import com.nineoldandroids.animation.Animator;
import com.pelrirex.ihaicang.ui.helper.RequestHolder;

/**
 * Binds an icon index to animateNextIcon so each success callback knows which icon to move on
 * from.
 */
final class MainNextIconCallback implements RequestHolder.SuccessCallback {
  private final MainActivity activity;
  private final int index;

  private MainNextIconCallback(MainActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static RequestHolder.SuccessCallback create(MainActivity activity, int index) {
    return new MainNextIconCallback(activity, index);
  }

  @Override public void onSuccess(Animator source) {
    activity.animateNextIcon(index, source);
  }
}
