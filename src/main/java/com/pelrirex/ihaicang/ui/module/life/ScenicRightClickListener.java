/*
 * Passes every click on its view to ScenicListActivity.onTitleAction; create() returns it typed as
 * a plain View.OnClickListener.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.View;

final class ScenicRightClickListener implements View.OnClickListener {
  private final ScenicListActivity activity;

  private ScenicRightClickListener(ScenicListActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ScenicListActivity activity) {
    return new ScenicRightClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onTitleAction(view);
  }
}
