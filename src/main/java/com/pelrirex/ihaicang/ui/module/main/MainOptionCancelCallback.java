package com.pelrirex.ihaicang.ui.module.main;

import com.pelrirex.ihaicang.ui.helper.RequestHolder;

/**
 * On request success, passes the held activity and source to MainActivity.access$6400.
 */
final class MainOptionCancelCallback implements RequestHolder.SuccessCallback {
  private final MainActivity activity;

  private MainOptionCancelCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static RequestHolder.SuccessCallback create(MainActivity activity) {
    return new MainOptionCancelCallback(activity);
  }

  @Override public void onSuccess(com.e.a.a_2 source) {
    MainActivity.access$6400(activity, source);
  }
}
