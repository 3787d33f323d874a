/*
 * Checks the parts of ResponseTransformer. errorMapper turns thrown errors into ApiException
 * codes, singleResult unwraps an ApiResponse or fails with its code, and retryFilter decides which
 * failures are retried. One test also runs a real request to Backend to see a rejected token
 * replaced and the call retried.
 */
package com.pelrirex.ihaicang.api;

import static com.pelrirex.ihaicang.TestAppContext.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.google.gson.JsonSyntaxException;
import com.pelrirex.backend.Backend;
import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.error.AppException;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.network.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Observable;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class ResponseTransformerTest {

    /**
     * Passes one error through errorMapper by way of onErrorResumeNext and returns the
     * ApiException the stream ends with. Any other error type would fail the cast.
     */
    private static ApiException mapped(Throwable error) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        Observable.error(error).onErrorResumeNext(ResponseTransformer.errorMapper()).subscribe(subscriber);
        return (ApiException) subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void errorsMapToTheAppsCodes() {
        // JSON parse errors get one code, and network failures (unknown host, refused connection,
        // timeout) share another. AppException has its own code, and any other exception falls to
        // a catch-all code.
        assertEquals(65796, mapped(new JsonSyntaxException("bad json")).code);
        assertEquals(65797, mapped(new UnknownHostException()).code);
        assertEquals(65797, mapped(new ConnectException()).code);
        assertEquals(65797, mapped(new SocketTimeoutException()).code);
        assertEquals(65793, mapped(new AppException()).code);
        assertEquals(65792, mapped(new IllegalStateException()).code);
        ApiException own = new ApiException(-3, "refused");
        // An ApiException passes through as the very same object, keeping its code and message.
        assertSame(own, mapped(own));
    }

    @Test
    public void singleResultUnwrapsSuccessAndFailsOtherwise() {
        // Code 1 marks success, and singleResult then emits only the data field.
        ApiResponse<String> ok = new ApiResponse<>(1);
        ok.data = "data";
        TestSubscriber<Object> success = new TestSubscriber<>();
        Observable.just(ok).flatMap(ResponseTransformer.singleResult()).subscribe(success);
        success.assertValue("data");

        TestSubscriber<Object> failure = new TestSubscriber<>();
        // Any other code becomes an ApiException that carries the response's code and message.
        Observable.just(new ApiResponse<>(-5, "no such topic")).flatMap(ResponseTransformer.singleResult())
                .subscribe(failure);
        ApiException error = (ApiException) failure.getOnErrorEvents().get(0);
        assertEquals(-5, error.code);
        assertEquals("no such topic", error.message);
    }

    @Test
    public void aRejectedTokenIsRetriedWithANewOne() throws Exception {
        // A token is obtained first, so that Backend.expireTokens has one to reject.
        String rejected = value(AccessManager.getInstance().obtainAccessToken()).accessToken;
        Backend.expireTokens();
        assertNotNull(value(ApiService.getLiveHome()));
        // getLiveHome still succeeds because the rejection leads to a new token and a retry. The
        // cached token afterwards differs from the rejected one.
        assertNotEquals(rejected, AccessManager.getInstance().getCachedAccessInfo().accessToken);
    }

    @Test
    public void onlyAnExpiredTokenIsRetried() {
        // retryFilter takes the attempt number and the error. It refuses an ApiException with
        // another code and any error that is not an ApiException. It also refuses code -106 on
        // attempt 5, so retries stop after a number of attempts.
        assertFalse(ResponseTransformer.retryFilter().call(1, new ApiException(-1, "")));
        assertFalse(ResponseTransformer.retryFilter().call(1, new ConnectException()));
        assertFalse(ResponseTransformer.retryFilter().call(5, new ApiException(-106, "")));
    }
}
