/*
 * Action1 passed to doOnNext in HomeManager.fetchWeather. It casts each emitted item to Weather
 * and stores it as the manager's cached weather.
 */
package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.model.Weather;

import rx.functions.Action1;

final class WeatherSetter implements Action1 {
    private final HomeManager manager;

    private WeatherSetter(HomeManager manager) {
        this.manager = manager;
    }

    public static Action1 of(HomeManager manager) {
        return new WeatherSetter(manager);
    }

    @Override
    public void call(Object o) {
        manager.setWeather((Weather) o);
    }
}
