/*
 * Wraps a MainActivity in an RxJava Action1 that forwards each event to onFoundClick; instances
 * come only from create.
 */
package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

final class MainFoundCallback implements Action1 {
  private final MainActivity activity;

  private MainFoundCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MainActivity activity) {
    return new MainFoundCallback(activity);
  }

  @Override public void call(Object event) {
    activity.onFoundClick(event);
  }
}
