package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action0;

/**
 * Binds an index so the deferred call passes it with the activity to MainActivity.access$5600.
 */
final class MainIndexedAction implements Action0 {
  private final MainActivity activity;
  private final int index;

  private MainIndexedAction(MainActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static Action0 create(MainActivity activity, int index) {
    return new MainIndexedAction(activity, index);
  }

  @Override public void call() {
    MainActivity.access$5600(activity, index);
  }
}
