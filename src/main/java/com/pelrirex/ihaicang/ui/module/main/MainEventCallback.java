package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

/**
 * Passes the held activity and the event to MainActivity.access$7100.
 */
final class MainEventCallback implements Action1 {
  private final MainActivity activity;

  private MainEventCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MainActivity activity) {
    return new MainEventCallback(activity);
  }

  @Override public void call(Object event) {
    MainActivity.access$7100(activity, event);
  }
}
