/*
 * Supplies views to a ViewSwitcher by delegating each makeView call to the owning
 * AutoScrollTextView's createTextView, so the owner alone decides what each switched view looks
 * like.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.view.View;
import android.widget.ViewSwitcher;

final class AutoScrollViewFactory implements ViewSwitcher.ViewFactory {
  private final AutoScrollTextView owner;

  private AutoScrollViewFactory(AutoScrollTextView owner) {
    this.owner = owner;
  }

  public static ViewSwitcher.ViewFactory create(AutoScrollTextView owner) {
    return new AutoScrollViewFactory(owner);
  }

  @Override
  public View makeView() {
    return this.owner.createTextView();
  }
}
