/*
 * Zero-argument Rx action bound to one search activity. Each call runs that activity's
 * closeSearch, so it suits callbacks that carry no value.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action0;

final class SearchCloseAction implements Action0 {
  private final SearchActivity activity;

  private SearchCloseAction(SearchActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(SearchActivity activity) {
    return new SearchCloseAction(activity);
  }

  @Override
  public void call() {
    activity.closeSearch();
  }
}
