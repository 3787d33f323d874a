/*
 * Adapts MainActivity to an RxJava Action1 for click-style streams. The activity reference is
 * final and set once, and instances come only from create.
 */
package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

/**
 * Passes the event to the held activity's onWeatherClick.
 */
final class MainWeatherCallback implements Action1 {
  private final MainActivity activity;

  private MainWeatherCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MainActivity activity) {
    return new MainWeatherCallback(activity);
  }

  @Override public void call(Object event) {
    activity.onWeatherClick(event);
  }
}
