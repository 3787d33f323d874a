/*
 * Adapts WebGroup to the public OnReloadListener interface, so a loading page can ask for a reload
 * by code. Each code is passed on to the web group unchanged.
 */
package com.pelrirex.ihaicang.ui.webgroup;

import com.pelrirex.listgroup.loading.OnReloadListener;

/**
 * Forwards loading-controller events to WebGroup's package-private onReload.
 */
final class WebGroupReloadListener implements OnReloadListener {
    private final WebGroup webGroup;

    private WebGroupReloadListener(WebGroup webGroup) {
        this.webGroup = webGroup;
    }

    public static OnReloadListener create(WebGroup webGroup) {
        return new WebGroupReloadListener(webGroup);
    }

    @Override
    public void onReload(int code) {
        webGroup.onReload(code);
    }
}
