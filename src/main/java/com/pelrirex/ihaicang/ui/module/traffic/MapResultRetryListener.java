package com.pelrirex.ihaicang.ui.module.traffic;

/**
 * Forwards the popup's go action to the enclosing activity's anonymous helper that it was created
 * with.
 */
final class MapResultRetryListener implements MapPopupView.ActionCallback {
  private final MapResultActivity$2 activity;

  private MapResultRetryListener(MapResultActivity$2 activity) {
    this.activity = activity;
  }

  public static MapPopupView.ActionCallback create(MapResultActivity$2 activity) {
    return new MapResultRetryListener(activity);
  }

  @Override
  public void onGoClick() {
    activity.handleGoClick();
  }
}
