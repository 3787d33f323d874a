/*
 * Adapts HotelFilterPopup's selection callback for HotelLisActivity, passing the confirmed typeId
 * and specialId (empty strings after a reset or with no tap) unchanged to applyFilter.
 */
package com.pelrirex.ihaicang.ui.module.life;

final class HotelFilterSelectionListener implements HotelFilterPopup.OnFilterSelectedListener {
    private final HotelLisActivity activity;

    private HotelFilterSelectionListener(HotelLisActivity activity) {
        this.activity = activity;
    }

    public static HotelFilterPopup.OnFilterSelectedListener create(HotelLisActivity activity) {
        return new HotelFilterSelectionListener(activity);
    }

    @Override
    public void onFilterSelected(String typeId, String specialId) {
        activity.applyFilter(typeId, specialId);
    }
}
