/*
 * Forwards each click to the AutoScrollTextView owner's onItemClicked, passing along the list
 * fixed at creation and the view that was clicked, so the owner gets both in one call.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.view.View;

import java.util.List;

final class AutoScrollClickListener implements View.OnClickListener {
  private final AutoScrollTextView owner;
  private final List items;

  private AutoScrollClickListener(AutoScrollTextView owner, List items) {
    this.owner = owner;
    this.items = items;
  }

  public static View.OnClickListener create(AutoScrollTextView owner, List items) {
    return new AutoScrollClickListener(owner, items);
  }

  @Override
  public void onClick(View view) {
    this.owner.onItemClicked(this.items, view);
  }
}
