package com.pelrirex.ihaicang.ui.module.main;

import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;

/**
 * Stateless shared instance; each animation callback goes to MainActivity.onAnimationEnd.
 */
final class MainStaticAnimationCallback implements AnimationListener {
  private static final MainStaticAnimationCallback INSTANCE = new MainStaticAnimationCallback();

  private MainStaticAnimationCallback() {
  }

  public static AnimationListener get() {
    return INSTANCE;
  }

  @Override public void onAnimationEnd(Animation animation) {
    MainActivity.onAnimationEnd(animation);
  }
}
