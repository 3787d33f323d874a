package com.pelrirex.ihaicang.ui.module.main;

/**
 * Stateless shared instance; each animation callback goes to MainActivity.access$6000.
 */
final class MainStaticAnimationCallback implements com.easyandroidanimations.library.b {
  private static final MainStaticAnimationCallback INSTANCE = new MainStaticAnimationCallback();

  private MainStaticAnimationCallback() {
  }

  public static com.easyandroidanimations.library.b get() {
    return INSTANCE;
  }

  @Override public void a(com.easyandroidanimations.library.a_2 animation) {
    MainActivity.access$6000(animation);
  }
}
