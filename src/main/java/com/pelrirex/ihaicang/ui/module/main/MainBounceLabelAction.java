package com.pelrirex.ihaicang.ui.module.main;

import rx.functions.Action0;

/**
 * Binds an index so the deferred call passes it to the activity's bounceLabel.
 */
final class MainBounceLabelAction implements Action0 {
  private final MainActivity activity;
  /**
   * Captured at creation, so the deferred call uses this index even if the caller's variable later
   * changes.
   */
  private final int index;

  private MainBounceLabelAction(MainActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static Action0 create(MainActivity activity, int index) {
    return new MainBounceLabelAction(activity, index);
  }

  @Override public void call() {
    activity.bounceLabel(index);
  }
}
