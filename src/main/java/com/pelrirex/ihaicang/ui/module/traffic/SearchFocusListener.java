/*
 * Copies the focus state onto the activity's searchContent view through setSelected: true when
 * focus is gained and false when it is lost. The view argument is ignored, so whichever view holds
 * this listener drives searchContent.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.view.View;

/**
 * Marks the activity's search box selected while the input has focus.
 */
final class SearchFocusListener implements View.OnFocusChangeListener {
  private final SearchActivity activity;

  private SearchFocusListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static View.OnFocusChangeListener create(SearchActivity activity) {
    return new SearchFocusListener(activity);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    activity.searchContent.setSelected(hasFocus);
  }
}
