/*
 * Forwards every click on its view to the owning InteractView's onDeleteClick, passing the clicked
 * view. It keeps no state beyond its owner.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.view.View;

final class InteractDeleteClickListener implements View.OnClickListener {
  private final InteractView owner;

  private InteractDeleteClickListener(InteractView owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(InteractView owner) {
    return new InteractDeleteClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    this.owner.onDeleteClick(view);
  }
}
