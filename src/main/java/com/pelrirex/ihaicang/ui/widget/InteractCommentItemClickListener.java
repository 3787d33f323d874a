/*
 * Binds one DisRepeat item to a click listener. Each click calls the owning InteractView's
 * onCommentItemClick with that stored item and the clicked view, so the owner receives the item
 * directly.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.view.View;

import com.pelrirex.ihaicang.model.DisRepeat;

final class InteractCommentItemClickListener implements View.OnClickListener {
  private final InteractView owner;
  private final DisRepeat item;

  private InteractCommentItemClickListener(InteractView owner, DisRepeat item) {
    this.owner = owner;
    this.item = item;
  }

  public static View.OnClickListener create(InteractView owner, DisRepeat item) {
    return new InteractCommentItemClickListener(owner, item);
  }

  @Override
  public void onClick(View view) {
    this.owner.onCommentItemClick(this.item, view);
  }
}
