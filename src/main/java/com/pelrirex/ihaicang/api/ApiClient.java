/*
 * Builds the single ApiService implementation and supplies the query parameters that
 * CommonParamsInjector adds: fixed device and version values, plus the cached access token when
 * there is one.
 */
package com.pelrirex.ihaicang.api;

import android.text.TextUtils;

import com.pelrirex.ihaicang.manager.udid.UdidHelper;
import com.pelrirex.ihaicang.model.AccessInfo;
import com.pelrirex.network.NetworkClient;

import okhttp3.HttpUrl;

public class ApiClient {
    /**
     * volatile lets the unlocked null check in getService see a fully built instance.
     */
    private static volatile ApiService apiService;

    public static ApiService getService() {
        if (apiService == null) {
            synchronized (ApiClient.class) {
                if (apiService == null) {
                    apiService = NetworkClient.create(CommonParamsInjector.getInstance()).create(ApiService.class);
                }
            }
        }

        return apiService;
    }

    /**
     * Entry point used by CommonParamsInjector.rewrite for each URL builder it is handed.
     */
    static void addCommonParams(HttpUrl.Builder builder) {
        appendCommonQueryParams(builder);

    }

    /**
     * 添加公共参数
     *
     * @param builder 构建query参数的builder
     */
    private static void appendCommonQueryParams(HttpUrl.Builder builder) {
        builder.addQueryParameter("uuid", UdidHelper.getUdid());
        builder.addQueryParameter("ver", "1.0");
        builder.addQueryParameter("channel", "1");
        builder.addQueryParameter("deviceType", "3");
        builder.addQueryParameter("platform", "3");

        // The cached token is read on every call, so requests built before a token exists, or
        // after dropAccessToken, carry no accessToken parameter.
        AccessInfo accessInfo = AccessManager.getInstance().getCachedAccessInfo();
        if (accessInfo != null && !TextUtils.isEmpty(accessInfo.accessToken)) {
            builder.addQueryParameter("accessToken", accessInfo.accessToken);
        }
    }
}
