package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action0;

/**
 * Completion action for an Rx chain. When the stream finishes it closes the search on the
 * activity.
 */
final class SearchRefreshAction implements Action0 {
  private final SearchActivity activity;

  private SearchRefreshAction(SearchActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(SearchActivity activity) {
    return new SearchRefreshAction(activity);
  }

  @Override
  public void call() {
    activity.closeSearch();
  }
}
