/*
 * Carries a fixed index into the owning InteractView's onFourImageClick on each click. Each
 * instance stays tied to the index it was created with, and the clicked view is passed along with
 * it.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.view.View;

final class InteractFourImageClickListener implements View.OnClickListener {
  private final InteractView owner;
  private final int index;

  private InteractFourImageClickListener(InteractView owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  public static View.OnClickListener create(InteractView owner, int index) {
    return new InteractFourImageClickListener(owner, index);
  }

  @Override
  public void onClick(View view) {
    this.owner.onFourImageClick(this.index, view);
  }
}
