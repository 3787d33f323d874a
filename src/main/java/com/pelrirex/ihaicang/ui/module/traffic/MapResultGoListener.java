/*
 * Turns the popup's go click into a NavigationUtil.openMap call with the latitude, longitude and
 * name of the activity's station field. The field is read at click time, so a station replaced
 * after this listener is created is the one that opens.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import com.pelrirex.ihaicang.util.NavigationUtil;

/**
 * The popup's go action: opens the activity's station in a map app.
 */
final class MapResultGoListener implements MapPopupView.MapPopupListener {
  private final MapResultActivity activity;

  private MapResultGoListener(MapResultActivity activity) {
    this.activity = activity;
  }

  public static MapPopupView.MapPopupListener create(MapResultActivity activity) {
    return new MapResultGoListener(activity);
  }

  @Override
  public void onGoClick() {
    NavigationUtil.openMap(activity, activity.station.latitude, activity.station.longitude, activity.station.stationName);
  }
}
