/*
 * Casts each emitted value to HomeData and hands it to the traffic fragment's setHomeData. A value
 * of another type raises ClassCastException, while null passes the cast unchanged.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import com.pelrirex.ihaicang.model.HomeData;

import rx.functions.Action1;

final class TrafficHomeDataCallback implements Action1 {
  private final TrafficFragment fragment;

  private TrafficHomeDataCallback(TrafficFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(TrafficFragment fragment) {
    return new TrafficHomeDataCallback(fragment);
  }

  @Override
  public void call(Object arg) {
    fragment.setHomeData((HomeData) arg);
  }
}
