/*
 * Wraps a HomeActivity in an RxJava Action1 that forwards each event to onFoundTabClick; the
 * private constructor means instances come only from create.
 */
package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

final class HomeFoundTabCallback implements Action1 {
  private final HomeActivity activity;

  private HomeFoundTabCallback(HomeActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(HomeActivity activity) {
    return new HomeFoundTabCallback(activity);
  }

  @Override public void call(Object event) {
    activity.onFoundTabClick(event);
  }
}
