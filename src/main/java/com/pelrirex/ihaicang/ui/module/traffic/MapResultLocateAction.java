/*
 * Rx callback that passes each emitted value, uncast, to the map result activity's
 * fitBoundsToMarkers. The activity decides what that value means.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import rx.functions.Action1;

final class MapResultLocateAction implements Action1 {
  private final MapResultActivity activity;

  private MapResultLocateAction(MapResultActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MapResultActivity activity) {
    return new MapResultLocateAction(activity);
  }

  @Override
  public void call(Object arg) {
    activity.fitBoundsToMarkers(arg);
  }
}
