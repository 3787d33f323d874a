/*
 * Rx callback that forwards each emitted value, uncast, to the traffic fragment's openBicycleBook.
 * How the value is read is left to the fragment.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action1;

final class TrafficBicycleBookAction implements Action1 {
  private final TrafficFragment fragment;

  private TrafficBicycleBookAction(TrafficFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(TrafficFragment fragment) {
    return new TrafficBicycleBookAction(fragment);
  }

  @Override
  public void call(Object arg) {
    fragment.openBicycleBook(arg);
  }
}
