/*
 * Hands every finished animation it listens to over to MainActivity's static restartAnimation.
 * With no fields and a private constructor, get() returns the one listener that all callers share.
 */
package com.pelrirex.ihaicang.ui.module.main;

import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;

/**
 * Stateless shared instance; each animation callback goes to MainActivity.restartAnimation.
 */
final class MainRestartAnimationCallback implements AnimationListener {
  private static final MainRestartAnimationCallback INSTANCE = new MainRestartAnimationCallback();

  private MainRestartAnimationCallback() {
  }

  public static AnimationListener get() {
    return INSTANCE;
  }

  @Override public void onAnimationEnd(Animation animation) {
    MainActivity.restartAnimation(animation);
  }
}
