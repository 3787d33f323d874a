/*
 * Stand-in for okhttputils' RequestCall: sends the request and answers its Callback.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Sends the request in the background; a reply whose code is not 2xx is an error.
     */
    public void execute(final Callback callback) {
        // Callbacks run on OkHttp's thread here, not on the main thread as in okhttputils.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        callback.onError(call, new IOException("request failed, response's code is: " + response.code()));
                        return;
                    }
                    callback.onResponse(callback.parseNetworkResponse(response));
                } catch (Exception e) {
                    callback.onError(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
