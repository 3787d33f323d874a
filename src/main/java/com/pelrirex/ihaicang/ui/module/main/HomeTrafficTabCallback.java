/*
 * Wraps a HomeActivity in an RxJava Action1 that forwards each event to onTrafficTabClick; the
 * private constructor means instances come only from create.
 */
package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

final class HomeTrafficTabCallback implements Action1 {
  private final HomeActivity activity;

  private HomeTrafficTabCallback(HomeActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(HomeActivity activity) {
    return new HomeTrafficTabCallback(activity);
  }

  @Override public void call(Object event) {
    activity.onTrafficTabClick(event);
  }
}
