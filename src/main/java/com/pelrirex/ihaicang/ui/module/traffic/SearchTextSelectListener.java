package com.pelrirex.ihaicang.ui.module.traffic;

import com.pelrirex.ihaicang.ui.adapter.SearchListAdapter;

/**
 * Forwards the keyword picked in the search list adapter to the activity, which runs that search.
 */
final class SearchTextSelectListener implements SearchListAdapter.OnSearchListener {
  private final SearchActivity activity;

  private SearchTextSelectListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static SearchListAdapter.OnSearchListener create(SearchActivity activity) {
    return new SearchTextSelectListener(activity);
  }

  @Override
  public void onSearch(String keyword) {
    SearchActivity.access$7000(activity, keyword);
  }
}
