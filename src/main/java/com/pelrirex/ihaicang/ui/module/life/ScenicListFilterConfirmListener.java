/*
 * Forwards a confirmed filter from ScenicFilterPopup to ScenicListActivity, passing the chosen
 * level and type ids to its loadScenics.
 */
package com.pelrirex.ihaicang.ui.module.life;

final class ScenicListFilterConfirmListener implements ScenicFilterPopup.OnFilterConfirmListener {
  private final ScenicListActivity activity;

  private ScenicListFilterConfirmListener(ScenicListActivity activity) {
    this.activity = activity;
  }

  public static ScenicFilterPopup.OnFilterConfirmListener create(ScenicListActivity activity) {
    return new ScenicListFilterConfirmListener(activity);
  }

  @Override
  public void onFilterConfirm(String levelId, String typeId) {
    activity.loadScenics(levelId, typeId);
  }
}
