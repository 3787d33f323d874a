package com.pelrirex.ihaicang.ui.module.main;

import com.nineoldandroids.animation.Animator;
import com.pelrirex.ihaicang.ui.helper.RequestHolder;

/**
 * Binds a label index to onLabelAnimated so each success callback reports which label finished.
 */
final class MainLabelAnimatedCallback implements RequestHolder.SuccessCallback {
  private final MainActivity activity;
  private final int index;

  private MainLabelAnimatedCallback(MainActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static RequestHolder.SuccessCallback create(MainActivity activity, int index) {
    return new MainLabelAnimatedCallback(activity, index);
  }

  @Override public void onSuccess(Animator source) {
    activity.onLabelAnimated(index, source);
  }
}
