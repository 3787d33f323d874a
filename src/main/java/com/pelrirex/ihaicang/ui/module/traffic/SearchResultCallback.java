package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action1;

/**
 * Rx callback that passes each emitted value to the search activity's hideOnCancel.
 */
final class SearchResultCallback implements Action1 {
  private final SearchActivity activity;

  private SearchResultCallback(SearchActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SearchActivity activity) {
    return new SearchResultCallback(activity);
  }

  @Override
  public void call(Object arg) {
    activity.hideOnCancel(arg);
  }
}
