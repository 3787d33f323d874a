/*
 * Wraps a MainActivity in an RxJava Action1 that forwards each event to toggleAbout; the private
 * constructor means instances come only from create.
 */
package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

final class MainToggleAboutCallback implements Action1 {
  private final MainActivity activity;

  private MainToggleAboutCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MainActivity activity) {
    return new MainToggleAboutCallback(activity);
  }

  @Override public void call(Object event) {
    activity.toggleAbout(event);
  }
}
