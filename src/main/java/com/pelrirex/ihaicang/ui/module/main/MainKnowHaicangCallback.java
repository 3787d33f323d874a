/*
 * Wraps a MainActivity in an RxJava Action1 that forwards each event to onKnowHaicangClick; the
 * private constructor means instances come only from create.
 */
package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

final class MainKnowHaicangCallback implements Action1 {
  private final MainActivity activity;

  private MainKnowHaicangCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MainActivity activity) {
    return new MainKnowHaicangCallback(activity);
  }

  @Override public void call(Object event) {
    activity.onKnowHaicangClick(event);
  }
}
