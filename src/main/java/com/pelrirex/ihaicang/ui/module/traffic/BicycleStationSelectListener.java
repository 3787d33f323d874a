/*
 * Adapts the bicycle search list's station-selected callback to the search activity, passing the
 * selected station unchanged to openBicycleStation. Instances come only from the static create
 * factory, because the constructor is private.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import com.pelrirex.ihaicang.model.BicycleStation;
import com.pelrirex.ihaicang.ui.adapter.BicycleSearchAdapter;

final class BicycleStationSelectListener implements BicycleSearchAdapter.StationSelectListener {
  private final SearchActivity activity;

  private BicycleStationSelectListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static BicycleSearchAdapter.StationSelectListener create(SearchActivity activity) {
    return new BicycleStationSelectListener(activity);
  }

  @Override
  public void onStationSelected(BicycleStation station) {
    activity.openBicycleStation(station);
  }
}
