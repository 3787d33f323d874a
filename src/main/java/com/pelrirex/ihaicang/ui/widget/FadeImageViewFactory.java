/*
 * Supplies views to a ViewSwitcher by delegating each makeView call to the owning FadeImageView's
 * createMovingView, so the owner alone builds each switched view.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.view.View;
import android.widget.ViewSwitcher;

final class FadeImageViewFactory implements ViewSwitcher.ViewFactory {
  private final FadeImageView owner;

  private FadeImageViewFactory(FadeImageView owner) {
    this.owner = owner;
  }

  public static ViewSwitcher.ViewFactory create(FadeImageView owner) {
    return new FadeImageViewFactory(owner);
  }

  @Override
  public View makeView() {
    return this.owner.createMovingView();
  }
}
