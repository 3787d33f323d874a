package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action1;

/**
 * Passes each emitted value straight to the fragment's openBicycleBook.
 */
final class TrafficFragmentCallback implements Action1 {
  private final TrafficFragment fragment;

  private TrafficFragmentCallback(TrafficFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(TrafficFragment fragment) {
    return new TrafficFragmentCallback(fragment);
  }

  @Override
  public void call(Object arg) {
    fragment.openBicycleBook(arg);
  }
}
