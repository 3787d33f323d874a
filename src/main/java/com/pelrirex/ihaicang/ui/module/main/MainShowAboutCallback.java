package com.pelrirex.ihaicang.ui.module.main;

import com.nineoldandroids.animation.Animator;
import com.pelrirex.ihaicang.ui.helper.RequestHolder;

/**
 * On request start, passes the source to the held activity's showAbout.
 */
final class MainShowAboutCallback implements RequestHolder.StartCallback {
  private final MainActivity activity;

  private MainShowAboutCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static RequestHolder.StartCallback create(MainActivity activity) {
    return new MainShowAboutCallback(activity);
  }

  @Override public void onStart(Animator source) {
    activity.showAbout(source);
  }
}
