/*
 * Rx callback that casts each emitted value to HomeData and passes it to the taxi booking
 * activity's setHomeData. A value of any other type throws ClassCastException.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import com.pelrirex.ihaicang.model.HomeData;

import rx.functions.Action1;

final class TaxiBookHomeDataCallback implements Action1 {
  private final TaxiBookActivity activity;

  private TaxiBookHomeDataCallback(TaxiBookActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(TaxiBookActivity activity) {
    return new TaxiBookHomeDataCallback(activity);
  }

  @Override
  public void call(Object arg) {
    activity.setHomeData((HomeData) arg);
  }
}
