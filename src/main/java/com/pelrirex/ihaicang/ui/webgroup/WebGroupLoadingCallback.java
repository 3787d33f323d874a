package com.pelrirex.ihaicang.ui.webgroup;

import com.pelrirex.listgroup.loading.LoadingEventListener;

/**
 * Forwards loading-controller events to WebGroup's package-private onLoadingEvent.
 */
final class WebGroupLoadingCallback implements LoadingEventListener {
    private final WebGroup webGroup;

    private WebGroupLoadingCallback(WebGroup webGroup) {
        this.webGroup = webGroup;
    }

    public static LoadingEventListener create(WebGroup webGroup) {
        return new WebGroupLoadingCallback(webGroup);
    }

    @Override
    public void onLoadingEvent(int loadingEvent) {
        webGroup.onLoadingEvent(loadingEvent);
    }
}
