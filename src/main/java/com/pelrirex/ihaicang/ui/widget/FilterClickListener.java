/*
 * Routes each click to the owning FilterView's onItemClick, passing both the anchor view fixed at
 * creation and the view that was actually clicked.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {
  private final FilterView owner;
  private final View anchorView;

  private FilterClickListener(FilterView owner, View anchorView) {
    this.owner = owner;
    this.anchorView = anchorView;
  }

  public static View.OnClickListener create(FilterView owner, View anchorView) {
    return new FilterClickListener(owner, anchorView);
  }

  @Override
  public void onClick(View view) {
    this.owner.onItemClick(this.anchorView, view);
  }
}
