/*
 * Builds a Retrofit instance over an OkHttp client whose interceptor lets a caller-supplied
 * UrlRewriter edit the URL of each request that is not form multipart. The interceptor then logs
 * the final URL, the decoded body pairs and the response text. create makes a fresh client and
 * Retrofit on every call and needs NetworkConfig's base URL set first. Responses are converted
 * with Gson, and calls can return RxJava Observables. upload takes a separate path through
 * OkHttpUtils and passes through neither the interceptor nor the rewriter.
 */
package com.pelrirex.network;

import android.support.v4.util.ArrayMap;

import com.pelrirex.common.NetworkConfig;
import com.pelrirex.common.util.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {

    private static final String TAG = NetworkClient.class.getSimpleName();

    /**
     * Per instance, and each create call constructs a new NetworkClient, so the null check below
     * always passes and nothing is shared across create calls.
     */
    private Retrofit retrofit;
    /**
     * Called from the interceptor for every rewritable request, so it must be non-null or those
     * requests fail with a NullPointerException.
     */
    private UrlRewriter urlRewriter;

    /**
     * 对外的create对象 使用retrofit2
     */
    public static Retrofit create(UrlRewriter urlRewriter) {
        return new NetworkClient(urlRewriter).retrofit;
    }

    private NetworkClient(UrlRewriter urlRewriter) {
        this.urlRewriter = urlRewriter;
        // 日志拦截器  拦截都有的一些请求
        if (retrofit == null) {
            // A null or whitespace-only base URL throws before any client is built; the message
            // asks for NetworkConfig.setBaseUrl to be called in the Application.
            if (NetworkConfig.getBaseUrl() == null || NetworkConfig.getBaseUrl().trim().equals("")) {
                throw new RuntimeException("网络模块必须设置在Application处调用 请求的地址 调用方法：NetworkConfig.setBaseUrl(String url)");
            }
            // Timeouts are 15 s connect, 10 s write and 30 s read. As an application interceptor,
            // interceptRequest runs once per call.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            return NetworkClient.this.interceptRequest(chain);
                        }
                    })
                    .cache(NetworkConfig.getCache())
                    .build();

            // The trailing Z is a quoted literal, so no offset is parsed and SimpleDateFormat
            // reads the time in the device's default time zone.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
            // Retrofit rejects a base URL whose path does not end in '/', so that is a further
            // precondition.
            retrofit = new Retrofit.Builder()
                    .baseUrl(NetworkConfig.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
    }

    /**
     * Sets the OkHttpUtils connect timeout to 60 s, then posts the file together with the params.
     */
    public static void upload(File file, Map<String, String> params, Callback callback) {
        OkHttpUtils.getInstance().setConnectTimeout(60, TimeUnit.SECONDS);//设置网络超时时间
        // The file is always sent as part "datas" with the fixed name shown, whatever its real
        // name. The URL is plain concatenation, so the base URL's trailing '/' supplies the
        // separator.
        OkHttpUtils.post().addFile("datas", "sss.png", file).url(NetworkConfig.getBaseUrl() + "ihc-web-app/app/Dispatcher.do").params(params).build()
                .execute(callback);
    }

    private Response interceptRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl originalHttpUrl = request.url();
        HttpUrl.Builder urlBuilder = originalHttpUrl.newBuilder();
        // Only a MultipartBody whose type is exactly multipart/form-data skips rewriting.
        // Retrofit's @Multipart default is that type, but a multipart/mixed body is still
        // rewritten.
        if (!(request.body() instanceof MultipartBody && ((MultipartBody) request.body()).type().toString().equals("multipart/form-data"))) {
            this.urlRewriter.rewrite(urlBuilder);
        }
        // Only the URL changes; method, headers and body carry over from the original request.
        request = request
                .newBuilder()
                .url(urlBuilder.build())
                .build();
        Logger.log(TAG, "url=" + request.url().toString());
        if (request.body() != null) {
            // The original URL is passed so the query parameters are collected as they were before
            // rewriting.
            logRequestParams(request, originalHttpUrl);
        }
        Response response = chain.proceed(request);
        logResponse(response);
        return response;
    }

    private void logResponse(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE loads the whole body into memory. Reading from buffer.clone()
        // below leaves the original buffer unread, so Retrofit's converter still gets the full
        // body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        // UTF-8 is used when there is no Content-Type header or it names no charset.
        Charset charset = Charset.forName("UTF8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(Charset.forName("UTF8"));
        }
        // An unknown length of -1 is still logged; only a declared empty body is skipped.
        if (responseBody.contentLength() != 0) {
            String responseText = buffer.clone().readString(charset);
            // The regex removes only CRLF pairs, so lone '\n' line breaks stay in the log.
            Logger.log(TAG, "response:" + responseText.replaceAll("\\r\\n", ""));
        }
    }


    /**
     * Writes the body into a separate buffer so the request can still be sent; each '&'-separated
     * pair is decoded and logged. A body that does not decode is logged as it is.
     */
    private void logRequestParams(Request request, HttpUrl originalHttpUrl) throws IOException {
        Set<String> paramKeys = new HashSet<>();
        paramKeys.addAll(originalHttpUrl.queryParameterNames());

        Map<String, String> paramsByKey = toParamMap(originalHttpUrl);

        Buffer requestBuffer = new Buffer();
        request.body().writeTo(requestBuffer);
        String bodyParams = requestBuffer.readUtf8();
        try {
            // Decoding the whole body before splitting lets encoded separators split values:
            // "a=x%26y" decodes to "a=x&y" and is logged as "a=x" and "y". A '+' also becomes a
            // space.
            bodyParams = URLDecoder.decode(bodyParams, "UTF-8");
        } catch (IllegalArgumentException e) {
            // not form-encoded, e.g. a stray '%'
        }
        // An empty body yields one empty pair, which is logged as an empty line.
        String[] pairs = bodyParams.split("&");
        for (String pair : pairs) {
            // A pair without '=' becomes its own key; "=v" gives the empty key, and no split here
            // throws.
            String key = pair.split("=")[0];
            paramKeys.add(key);
            paramsByKey.put(key, pair);
            Logger.log(TAG, pair);
        }
    }

    /**
     * queryParameter returns the first value of a repeated key, so "?a=1&a=2" maps a to "a=1".
     */
    private Map<String, String> toParamMap(HttpUrl url) {
        Map<String, String> map = new ArrayMap<String, String>();
        for (String key : url.queryParameterNames()) {
            map.put(key, key + "=" + url.queryParameter(key));
        }
        return map;
    }

    // 外界实现，用于修改非 multipart 请求的 url
    public interface UrlRewriter {
        /**
         * Receives a builder seeded from the request's original URL; whatever it changes becomes
         * the URL actually sent.
         */
        void rewrite(HttpUrl.Builder urlBuilder);
    }

}
