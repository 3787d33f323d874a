package com.pelrirex.ihaicang.ui.module.main;

import com.nineoldandroids.animation.Animator;
import com.pelrirex.ihaicang.ui.helper.RequestHolder;

/**
 * On request success, passes the source to the held activity's hideAbout.
 */
final class MainHideAboutCallback implements RequestHolder.SuccessCallback {
  private final MainActivity activity;

  private MainHideAboutCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static RequestHolder.SuccessCallback create(MainActivity activity) {
    return new MainHideAboutCallback(activity);
  }

  @Override public void onSuccess(Animator source) {
    activity.hideAbout(source);
  }
}
