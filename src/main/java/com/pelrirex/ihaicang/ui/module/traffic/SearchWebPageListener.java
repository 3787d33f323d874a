package com.pelrirex.ihaicang.ui.module.traffic;

import com.pelrirex.ihaicang.ui.adapter.SearchListAdapter;

/**
 * Forwards the address picked in the search list adapter to the activity, which opens it.
 */
final class SearchWebPageListener implements SearchListAdapter.OnSearchListener {
  private final SearchActivity activity;

  private SearchWebPageListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static SearchListAdapter.OnSearchListener create(SearchActivity activity) {
    return new SearchWebPageListener(activity);
  }

  @Override
  public void onSearch(String url) {
    // The url goes through unchanged; it is not checked here for null or empty.
    activity.openWebPage(url);
  }
}
