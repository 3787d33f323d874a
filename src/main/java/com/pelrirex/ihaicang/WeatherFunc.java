package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Stateless shared instance mapping an AccessInfo to ApiService.requestWeather.
 */
final class WeatherFunc implements Func1 {
    private static final WeatherFunc INSTANCE = new WeatherFunc();

    private WeatherFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestWeather((AccessInfo) accessInfo);
    }
}
