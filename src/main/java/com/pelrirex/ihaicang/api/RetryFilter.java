/*
 * Stateless singleton Func2 for the retry operator; it casts the attempt count and the error and
 * returns shouldRetry's decision.
 */
package com.pelrirex.ihaicang.api;

import rx.functions.Func2;

final class RetryFilter implements Func2 {
    private static final RetryFilter INSTANCE = new RetryFilter();

    private RetryFilter() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object count, Object error) {
        return ResponseTransformer.shouldRetry((Integer) count, (Throwable) error);
    }

}
