/*
 * Supplies the RxJava functions that turn backend responses and failures into data or
 * ApiException. The mappers unwrap ApiResponse and treat code 1 as success. errorMapper converts
 * any other failure into an ApiException with a fixed code and a localized message. retryFilter
 * allows a retry when the server rejects the token, dropping it through AccessManager first.
 * ErrorMapper and RetryFilter are stateless adapters that forward to the package-level mapError
 * and shouldRetry.
 */
package com.pelrirex.ihaicang.api;

import com.google.gson.JsonParseException;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.error.AppException;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.listgroup.log.LogUtil;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.listgroup.model.SuccessHintReceiver;
import com.pelrirex.network.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ResponseTransformer {

    /**
     * Shaped for onErrorResumeNext: the Observable it returns replaces the failed stream with a
     * single ApiException error.
     */
    public static <T> Func1<Throwable, ? extends Observable<? extends T>> errorMapper() {
        return ErrorMapper.getInstance();
    }

    /**
     * ApiException passes through untouched, so server codes such as -106 still reach shouldRetry.
     * The rest map as follows: JSON parse errors to 65796, unreachable host, refused connection or
     * timeout to 65797, AppException to 65793 with the no-network text, and anything else to
     * 65792.
     */
    static Observable mapError(Throwable throwable) {
        if (throwable instanceof JsonParseException) {
            return Observable.error(new ApiException(65796, AppContext.getContext().getString(R.string.system_is_busy)));
        }

        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
            return Observable.error(new ApiException(65797, AppContext.getContext().getString(R.string.system_is_busy)));
        }

        if (throwable instanceof AppException) {
            return Observable.error(new ApiException(65793, AppContext.getContext().getString(R.string.no_network)));
        }

        if (throwable instanceof ApiException) {
            return Observable.error(throwable);
        }

        return Observable.error(new ApiException(65792, throwable == null ?
                AppContext.getContext().getString(R.string.system_is_busy) :
                AppContext.getContext().getString(R.string.system_is_busy)));
    }

    /**
     * Shaped for the retry operator that takes a count and the error and resubscribes while this
     * returns true.
     */
    public static Func2<Integer, Throwable, Boolean> retryFilter() {
        return RetryFilter.getInstance();
    }


    /**
     * 仅在重试次数不超过4次且token失效时重试
     *
     * @param retryCount 当前重试的次数
     * @param error      出错的异常
     * @return 是否需要重试
     */
    static Boolean shouldRetry(Integer retryCount, Throwable error) {
        // Counts above 4 stop retrying, as do errors that are not ApiException: count 4 with code
        // -106 still retries, count 5 does not.
        if (retryCount > 4 || !(error instanceof ApiException)) {
            return false;
        }

        ApiException apiException = (ApiException) error;
        switch (apiException.code) {
            case -106:
                LogUtil.d("ResponseHandle","token失效");
                // The token is dropped before returning true, so a retried chain that gets its
                // token through obtainAccessToken requests a new one instead of reusing the
                // rejected token.
                AccessManager.getInstance().dropAccessToken();
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns a new mapper on each call; its element type is left to the caller's cast.
     */
    public static SingleResultMapper singleResult() {
        return new SingleResultMapper<>();
    }

    public static ListResultMapper listResult() {
        return new ListResultMapper<>();
    }

    /**
     * 处理非分页的结果
     */
    public static class SingleResultMapper<E> implements Func1 {

        private SingleResultMapper() {
        }

        @Override
        public Object call(Object res) {
            return unwrap((ApiResponse<E>) res);
        }

        /**
         * 转换正常返回的数据
         * 非正常返回的数据，将发送onError通知
         *
         * @param response 服务器返回的内容
         * @return 返回结果信息
         */
        public Observable<E> unwrap(ApiResponse<E> response) {
            // On success, msg is also handed to data implementing SuccessHintReceiver; data may be
            // null and is emitted as is.
            if (response.code == 1) {
                if (response.data != null && response.data instanceof SuccessHintReceiver){
                    ((SuccessHintReceiver) response.data).setSuccessHintMsg(response.msg);
                }
                return Observable.just(response.data);
            } else {
                // Failures keep the server code, so mapError passes them through and shouldRetry
                // can read it.
                return Observable.error(new ApiException(response.code, response.msg));
            }
        }
    }

    /**
     * 处理分页的结果
     */
    public static class ListResultMapper<E> implements Func1 {

        @Override
        public Object call(Object res) {
            return unwrapList((ApiResponse<ListData<E>>) res);
        }

        /**
         * 转换正常返回的数据
         * 非正常返回的数据，将发送onError通知
         *
         * @param response 服务器返回的内容
         * @return 返回结果信息
         */
        public Observable<ApiResponse<ListData<E>>> unwrapList(ApiResponse<ListData<E>> response) {
            if (response.code == 1) {
                // Emits the whole response, not just its data, so subscribers keep code, msg and
                // the ListData wrapper.
                return Observable.just(response);
            } else {
                return Observable.error(new ApiException(response.code, response.msg));
            }
        }
    }
}
