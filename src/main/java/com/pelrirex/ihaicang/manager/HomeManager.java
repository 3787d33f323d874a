/*
 * Serves home data and weather from static caches, which the first fetch fills through
 * HomeDataSetter and WeatherSetter. Later calls emit the stored value without a network call,
 * while image pages are fetched on every call. Because the cache fields are static, every instance
 * shares them and they are never cleared here.
 */
package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.model.HomeData;
import com.pelrirex.ihaicang.model.ImageInfo;
import com.pelrirex.ihaicang.model.Weather;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;

import rx.Observable;

public class HomeManager extends HandlerHolder {

    private static HomeData homeData;

    private static Weather weather;

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile HomeManager instance;

    public static HomeManager getInstance() {
        if(null == instance) {
            synchronized (HomeManager.class) {
                if(null == instance) {
                    instance = new HomeManager();
                }
            }
        }

        return instance;
    }

    public Observable<HomeData> fetchHomeData() {
        return (null != homeData)
                ? Observable.just(homeData)
                : ApiService.getHomeData().doOnNext(HomeDataSetter.of(this));
    }

    void setHomeData(HomeData homeData) {
        HomeManager.homeData = homeData;
    }

    public Observable<Weather> fetchWeather() {
        return (null != weather)
                ? Observable.just(weather)
                : ApiService.getWeather().doOnNext(WeatherSetter.of(this));
    }

    void setWeather(Weather weather) {
        HomeManager.weather = weather;
    }

    public Observable<ApiResponse<ListData<ImageInfo>>> fetchImages(int page, int size) {
        return ApiService.getPicList(page, size);
    }
}
