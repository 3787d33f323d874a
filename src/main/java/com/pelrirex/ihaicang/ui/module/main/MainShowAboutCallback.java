/*
 * Adapts MainActivity to AnimationHolder.StartCallback, so showAbout runs when an animation begins
 * rather than ends. The activity reference is final and set once, and instances come only from
 * create.
 */
package com.pelrirex.ihaicang.ui.module.main;

import com.nineoldandroids.animation.Animator;
import com.pelrirex.ihaicang.ui.helper.AnimationHolder;

/**
 * On animation start, passes the source to the held activity's showAbout.
 */
final class MainShowAboutCallback implements AnimationHolder.StartCallback {
  private final MainActivity activity;

  private MainShowAboutCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static AnimationHolder.StartCallback create(MainActivity activity) {
    return new MainShowAboutCallback(activity);
  }

  @Override public void onStart(Animator source) {
    activity.showAbout(source);
  }
}
