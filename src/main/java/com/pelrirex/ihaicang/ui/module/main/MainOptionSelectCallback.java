package com.pelrirex.ihaicang.ui.module.main;

import com.pelrirex.ihaicang.ui.helper.RequestHolder;

/**
 * On request start, passes the held activity and source to MainActivity.access$5800.
 */
final class MainOptionSelectCallback implements RequestHolder.StartCallback {
  private final MainActivity activity;

  private MainOptionSelectCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static RequestHolder.StartCallback create(MainActivity activity) {
    return new MainOptionSelectCallback(activity);
  }

  @Override public void onStart(com.e.a.a_2 source) {
    MainActivity.access$5800(activity, source);
  }
}
