/*
 * Wraps a HomeActivity in an RxJava Action0, which takes no argument, so call simply runs the
 * activity's resetExitFlag.
 */
package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action0;

final class HomeResetExitAction implements Action0 {
  private final HomeActivity activity;

  private HomeResetExitAction(HomeActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(HomeActivity activity) {
    return new HomeResetExitAction(activity);
  }

  @Override public void call() {
    activity.resetExitFlag();
  }
}
