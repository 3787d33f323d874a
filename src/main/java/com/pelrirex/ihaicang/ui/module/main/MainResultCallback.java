package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

/**
 * Passes the held activity and the event to MainActivity.access$7200.
 */
final class MainResultCallback implements Action1 {
  private final MainActivity activity;

  private MainResultCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MainActivity activity) {
    return new MainResultCallback(activity);
  }

  @Override public void call(Object event) {
    MainActivity.access$7200(activity, event);
  }
}
