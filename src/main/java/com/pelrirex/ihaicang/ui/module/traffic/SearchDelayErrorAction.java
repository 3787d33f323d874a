package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action1;

/**
 * Shared stateless error handler: the close delay has nothing to report.
 */
final class SearchDelayErrorAction implements Action1 {
  private static final SearchDelayErrorAction instance = new SearchDelayErrorAction();

  private SearchDelayErrorAction() {
  }

  public static Action1 create() {
    return instance;
  }

  /**
   * Used as onError, this keeps RxJava from rethrowing the error as
   * OnErrorNotImplementedException.
   */
  @Override
  public void call(Object arg) {
  }
}
