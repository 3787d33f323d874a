/*
 * Shared stateless Action1 whose call casts each value to Throwable and passes it to
 * MainActivity.ignoreError.
 */
package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

final class MainErrorCallback implements Action1 {
  private static final MainErrorCallback INSTANCE = new MainErrorCallback();

  private MainErrorCallback() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override public void call(Object event) {
    // A value that is not a Throwable makes this cast throw ClassCastException.
    MainActivity.ignoreError((Throwable) event);
  }
}
