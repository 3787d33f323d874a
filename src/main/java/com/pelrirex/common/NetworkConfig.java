package com.pelrirex.common;

import okhttp3.Cache;

/**
 * The network module's settings, which the Application sets before the first request.
 */
public class NetworkConfig {
    /**
     * Null until setBaseUrl runs, so any read before the Application sets it gets null.
     */
    private static String baseUrl;

    /**
     * @param url the server's address, ending with "/"
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Returns the value exactly as set, including its trailing "/".
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Replies are not cached.
     */
    public static Cache getCache() {
        return null;
    }
}
