/*
 * Adapts WebGroup's URL interception callback for GroupBuyActivity, passing each intercepted URL
 * string unchanged to the activity's handleInterceptedUrl.
 */
package com.pelrirex.ihaicang.ui.module.life;

import com.pelrirex.ihaicang.ui.webgroup.WebGroup;

final class GroupBuyUrlListener implements WebGroup.UrlInterceptListener {
    private final GroupBuyActivity activity;

    private GroupBuyUrlListener(GroupBuyActivity activity) {
        this.activity = activity;
    }

    /**
     * Static factory that exposes only the interface type, since the constructor is private.
     */
    public static WebGroup.UrlInterceptListener create(GroupBuyActivity activity) {
        return new GroupBuyUrlListener(activity);
    }

    @Override
    public void onUrlIntercepted(String url) {
        activity.handleInterceptedUrl(url);
    }
}
