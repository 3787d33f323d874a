/*
 * Stateless singleton Func1 that casts its argument to Throwable and returns mapError's error
 * Observable; handed out by ResponseTransformer.errorMapper.
 */
package com.pelrirex.ihaicang.api;

import rx.functions.Func1;

final class ErrorMapper implements Func1 {
    private static final ErrorMapper INSTANCE = new ErrorMapper();

    private ErrorMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object throwable) {
        return ResponseTransformer.mapError((Throwable) throwable);
    }
}
