/*
 * Action1 passed to doOnNext in HomeManager.fetchHomeData. It casts each emitted item to HomeData
 * and stores it as the manager's cached home data.
 */
package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.model.HomeData;

import rx.functions.Action1;

final class HomeDataSetter implements Action1 {

    private final HomeManager manager;

    private HomeDataSetter(HomeManager manager) {
        this.manager = manager;
    }

    public static Action1 of(HomeManager manager) {
        return new HomeDataSetter(manager);
    }

    @Override
    public void call(Object o) {
        manager.setHomeData((HomeData) o);
    }
}
