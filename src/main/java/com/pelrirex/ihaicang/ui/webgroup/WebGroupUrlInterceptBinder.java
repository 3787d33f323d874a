/*
 * Forwards URLs intercepted by WebGroup's client to WebGroup.notifyUrlIntercepted, so whichever
 * listener is set on the group at that moment gets notified.
 */
package com.pelrirex.ihaicang.ui.webgroup;

final class WebGroupUrlInterceptBinder implements WebGroup.UrlInterceptListener {
    private final WebGroup webGroup;

    private WebGroupUrlInterceptBinder(WebGroup webGroup) {
        this.webGroup = webGroup;
    }

    public static WebGroup.UrlInterceptListener create(WebGroup webGroup) {
        return new WebGroupUrlInterceptBinder(webGroup);
    }

	@Override
	public void onUrlIntercepted(String url) {
        webGroup.notifyUrlIntercepted(url);
	}
}
