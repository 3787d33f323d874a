package com.pelrirex.ihaicang.ui.module.main;

import com.nineoldandroids.animation.Animator;
import com.pelrirex.ihaicang.ui.helper.AnimationHolder;

/**
 * On animation start, passes the source to the held activity's showAbout.
 */
final class MainOptionSelectCallback implements AnimationHolder.StartCallback {
  private final MainActivity activity;

  private MainOptionSelectCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static AnimationHolder.StartCallback create(MainActivity activity) {
    return new MainOptionSelectCallback(activity);
  }

  @Override public void onStart(Animator source) {
    activity.showAbout(source);
  }
}
