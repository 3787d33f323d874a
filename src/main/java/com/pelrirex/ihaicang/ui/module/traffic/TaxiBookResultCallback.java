package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action1;

/**
 * Passes raw results to the taxi booking activity through its accessor, with no cast.
 */
final class TaxiBookResultCallback implements Action1 {
  private final TaxiBookActivity activity;

  private TaxiBookResultCallback(TaxiBookActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(TaxiBookActivity activity) {
    return new TaxiBookResultCallback(activity);
  }

  @Override
  public void call(Object arg) {
    TaxiBookActivity.access$4200(activity, arg);
  }
}
