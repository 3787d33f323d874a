/*
 * Shared stateless Action1 whose call casts each value to Throwable and passes it to
 * HomeActivity.ignoreError.
 */
package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

final class HomeErrorCallback implements Action1 {
  private static final HomeErrorCallback INSTANCE = new HomeErrorCallback();

  private HomeErrorCallback() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override public void call(Object event) {
    // A value that is not a Throwable makes this cast throw ClassCastException.
    HomeActivity.ignoreError((Throwable) event);
  }
}
