/*
 * Stateless singleton URL rewriter that ApiClient hands to NetworkClient; each rewrite adds
 * ApiClient's common query parameters to the builder it receives.
 */
package com.pelrirex.ihaicang.api;

import com.pelrirex.network.NetworkClient;

import okhttp3.HttpUrl;

final class  CommonParamsInjector implements NetworkClient.UrlRewriter {
    private static final CommonParamsInjector INSTANCE = new CommonParamsInjector();

    private CommonParamsInjector() {
    }

    public static NetworkClient.UrlRewriter getInstance() {
        return INSTANCE;
    }

    @Override
    public void rewrite(HttpUrl.Builder builder) {
        ApiClient.addCommonParams(builder);
    }

}
