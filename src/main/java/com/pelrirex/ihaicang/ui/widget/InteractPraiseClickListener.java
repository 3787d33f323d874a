/*
 * Forwards every click on its view to the owning InteractView's onPraiseClick, passing the clicked
 * view. It keeps no state beyond its owner.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.view.View;

final class InteractPraiseClickListener implements View.OnClickListener {
  private final InteractView owner;

  private InteractPraiseClickListener(InteractView owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(InteractView owner) {
    return new InteractPraiseClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    this.owner.onPraiseClick(view);
  }
}
