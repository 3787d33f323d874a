package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

/**
 * Stateless, so a single shared instance serves every subscription.
 */
final class HomeStaticCallback implements Action1 {
  private static final HomeStaticCallback INSTANCE = new HomeStaticCallback();

  private HomeStaticCallback() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override public void call(Object event) {
    HomeActivity.ignoreEvent(event);
  }
}
