package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action1;

/**
 * Rx callback that closes the search activity's search bar on each emitted value.
 */
final class SearchHideAction implements Action1 {
  private final SearchActivity activity;

  private SearchHideAction(SearchActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SearchActivity activity) {
    return new SearchHideAction(activity);
  }

  @Override
  public void call(Object arg) {
    // The emitted value is ignored; every emission hides the search the same way.
    activity.hideSearch();
  }
}
