/*
 * Func1 used by flatMap after UserManager's login refresh. It casts the reply to ApiResponse and
 * returns the Observable produced by checkAuthResult.
 */
package com.pelrirex.ihaicang.manager;

import com.pelrirex.listgroup.model.ApiResponse;

import rx.functions.Func1;

final class UserAuthMapper implements Func1 {

    private final UserManager manager;

    private UserAuthMapper(UserManager manager) {
        this.manager = manager;
    }

    public static Func1 of(UserManager manager) {
        return new UserAuthMapper(manager);
    }

    @Override
    public Object call(Object o) {
        return manager.checkAuthResult((ApiResponse) o);
    }
}
