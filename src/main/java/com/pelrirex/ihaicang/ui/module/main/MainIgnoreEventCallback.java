/*
 * Shared stateless Action1 that hands every event to the static MainActivity.ignoreEvent; get
 * always returns the same instance.
 */
package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action1;

final class MainIgnoreEventCallback implements Action1 {
  private static final MainIgnoreEventCallback INSTANCE = new MainIgnoreEventCallback();

  private MainIgnoreEventCallback() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override public void call(Object event) {
    MainActivity.ignoreEvent(event);
  }
}
