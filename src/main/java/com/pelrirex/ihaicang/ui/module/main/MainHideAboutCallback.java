/*
 * Adapts MainActivity to AnimationHolder.EndCallback. Each instance holds one activity reference,
 * set once through create because the constructor is private, and onEnd passes the finished
 * Animator to it unchanged.
 */
package com.pelrirex.ihaicang.ui.module.main;

import com.nineoldandroids.animation.Animator;
import com.pelrirex.ihaicang.ui.helper.AnimationHolder;

/**
 * On animation end, passes the source to the held activity's hideAbout.
 */
final class MainHideAboutCallback implements AnimationHolder.EndCallback {
  private final MainActivity activity;

  private MainHideAboutCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static AnimationHolder.EndCallback create(MainActivity activity) {
    return new MainHideAboutCallback(activity);
  }

  @Override public void onEnd(Animator source) {
    activity.hideAbout(source);
  }
}
