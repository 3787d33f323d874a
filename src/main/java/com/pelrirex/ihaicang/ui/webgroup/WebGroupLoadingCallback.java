package com.pelrirex.ihaicang.ui.webgroup;

import com.pelrirex.listgroup.loading.OnReloadListener;

/**
 * Forwards loading-controller events to WebGroup's package-private onLoadingEvent.
 */
final class WebGroupLoadingCallback implements OnReloadListener {
    private final WebGroup webGroup;

    private WebGroupLoadingCallback(WebGroup webGroup) {
        this.webGroup = webGroup;
    }

    public static OnReloadListener create(WebGroup webGroup) {
        return new WebGroupLoadingCallback(webGroup);
    }

    @Override
    public void onReload(int loadingEvent) {
        webGroup.onLoadingEvent(loadingEvent);
    }
}
