/*
 * Forwards every click on its view to the owning InteractView's onCommentsClick, passing the
 * clicked view. It keeps no state beyond its owner.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.view.View;

final class InteractCommentsClickListener implements View.OnClickListener {
  private final InteractView owner;

  private InteractCommentsClickListener(InteractView owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(InteractView owner) {
    return new InteractCommentsClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    this.owner.onCommentsClick(view);
  }
}
