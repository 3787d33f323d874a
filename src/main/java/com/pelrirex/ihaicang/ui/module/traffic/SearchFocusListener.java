package com.pelrirex.ihaicang.ui.module.traffic;

import android.view.View;

/**
 * Sends focus changes from any view it is attached to on to the activity, along with the view that
 * changed.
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
    activity.onFocusChanged(v, hasFocus);
  }
}
