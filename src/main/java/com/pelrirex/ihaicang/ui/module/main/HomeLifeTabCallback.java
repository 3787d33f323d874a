/*
 * Wraps a HomeActivity in an RxJava Action1 that forwards each event to onLifeTabClick; instances
 * come only from create.
 */
package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

final class HomeLifeTabCallback implements Action1 {
  private final HomeActivity activity;

  private HomeLifeTabCallback(HomeActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(HomeActivity activity) {
    return new HomeLifeTabCallback(activity);
  }

  @Override public void call(Object event) {
    activity.onLifeTabClick(event);
  }
}
