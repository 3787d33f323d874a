package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action1;

/**
 * Stateless, so a single shared instance is handed out. It holds no activity reference; the close
 * delay emits nothing.
 */
final class SearchDelayItemAction implements Action1 {
  private static final SearchDelayItemAction instance = new SearchDelayItemAction();

  private SearchDelayItemAction() {
  }

  public static Action1 create() {
    return instance;
  }

  /**
   * Does nothing with items, so only the chain's completion or error handlers have any effect.
   */
  @Override
  public void call(Object arg) {
  }
}
