/*
 * Shared stateless Action1 that hands every event to the static HomeActivity.ignoreEvent; get
 * always returns the same instance.
 */
package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

final class HomeIgnoreEventCallback implements Action1 {
  private static final HomeIgnoreEventCallback INSTANCE = new HomeIgnoreEventCallback();

  private HomeIgnoreEventCallback() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override public void call(Object event) {
    HomeActivity.ignoreEvent(event);
  }
}
