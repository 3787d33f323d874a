package com.pelrirex.ihaicang.ui.module.web;

import android.view.View;

/**
 * Click listener for the title bar's right view, which it forwards to onTitleAction.
 */
final class WebRightClickListener implements View.OnClickListener {
  private final WebActivity activity;

  private WebRightClickListener(WebActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(WebActivity activity) {
    return new WebRightClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.onTitleAction(v);
  }
}
