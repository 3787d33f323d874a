/*
 * Connects WebGroup's URL interception to WebActivity.handleUrl, which chooses between a dial
 * dialog and opening a new page. Each intercepted URL is passed on unchanged.
 */
package com.pelrirex.ihaicang.ui.module.web;

import com.pelrirex.ihaicang.ui.webgroup.WebGroup;

final class WebUrlHandler implements WebGroup.UrlInterceptListener {
  private final WebActivity activity;

  private WebUrlHandler(WebActivity activity) {
    this.activity = activity;
  }

  public static WebGroup.UrlInterceptListener create(WebActivity activity) {
    return new WebUrlHandler(activity);
  }

  @Override
  public void onUrlIntercepted(String url) {
    activity.handleUrl(url);
  }
}
