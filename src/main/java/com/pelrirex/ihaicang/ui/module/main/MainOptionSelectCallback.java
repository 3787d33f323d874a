package com.pelrirex.ihaicang.ui.module.main;

import com.nineoldandroids.animation.Animator;
import com.pelrirex.ihaicang.ui.helper.RequestHolder;

/**
 * On request start, passes the source to the held activity's showAbout.
 */
final class MainOptionSelectCallback implements RequestHolder.StartCallback {
  private final MainActivity activity;

  private MainOptionSelectCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static RequestHolder.StartCallback create(MainActivity activity) {
    return new MainOptionSelectCallback(activity);
  }

  @Override public void onStart(Animator source) {
    activity.showAbout(source);
  }
}
