/*
 * Forwards every click on its view to the owning InteractView's onSingleImageClick, passing the
 * clicked view. It keeps no state beyond its owner.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.view.View;

final class InteractSingleImageClickListener implements View.OnClickListener {
  private final InteractView owner;

  private InteractSingleImageClickListener(InteractView owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(InteractView owner) {
    return new InteractSingleImageClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    this.owner.onSingleImageClick(view);
  }
}
