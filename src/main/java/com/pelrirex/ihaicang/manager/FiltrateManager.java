/*
 * Supplies filter options for library, hotel and scenic lists, each with an extra "unlimited"
 * choice placed first. Library types are fetched and rebuilt on every call. Hotel and scenic
 * filters are fetched once, rebuilt, and then cached in instance fields through the setter
 * helpers, so later calls emit the cached copy. The mapper helpers call the package-private to…
 * bridges, which forward to private builders. Each builder copies the server lists in after the
 * new entry and wraps the result with Observable.just.
 */
package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.ihaicang.model.FiltrateHotel;
import com.pelrirex.ihaicang.model.FiltrateScenic;
import com.pelrirex.ihaicang.model.Library;
import com.pelrirex.ihaicang.model.LiveHome;
import com.pelrirex.ihaicang.model.Special;
import com.pelrirex.ihaicang.model.Type;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;

import java.util.ArrayList;

import rx.Observable;

public class FiltrateManager {

    /**
     * Stays null until the first scenic fetch emits; after that, fetchScenicFilter returns this
     * rebuilt copy without a network call.
     */
    private FiltrateScenic scenicFilter;

    /**
     * Caches the rebuilt hotel filter, with unlimited entries already added, once the first hotel
     * fetch emits.
     */
    private FiltrateHotel hotelFilter;

    private static FiltrateManager instance;

    /**
     * Creates the manager on first use and checks again inside the lock before creating it.
     */
    public static FiltrateManager getInstance() {
        if(null == instance) {
            synchronized (FiltrateManager.class) {
                if(null == instance) {
                    instance = new FiltrateManager();
                }
            }
        }

        return instance;
    }

    public Observable<LiveHome> fetchLiveHome() {
        return ApiService.getLiveHome();
    }

    public Observable<ApiResponse<ListData<Library>>> fetchLibraryTypes() {
        // Not cached, so each call fetches and rebuilds the list. flatMap is used because the
        // mapper returns an Observable rather than a value.
        return ApiService.getLibraryTypes().flatMap(LibraryTypesMapper.of(this));
    }

    /**
     * Raw-typed bridge so LibraryTypesMapper can call the private builder.
     */
    Observable toLibraryTypes(ApiResponse apiResponse) {
        return buildLibraryTypes(apiResponse);
    }

    // prepends an "unlimited" entry to the server list
    private Observable<ApiResponse<ListData<Library>>> buildLibraryTypes(ApiResponse<ListData<Library>> apiResponse) {
        // The new response is built with code 1 whatever code the server reply carried; only the
        // list entries are carried over.
        ApiResponse resp = new ApiResponse<>(1);
        resp.data = new ListData<>();
        ((ListData) resp.data).list = new ArrayList<>();

        Library library = new Library();
        // Here the unlimited entry uses type id "0", while the hotel and scenic unlimited entries
        // use empty-string ids.
        library.typeId = String.valueOf(0);
        library.typeName = AppContext.getApp().getString(R.string.unLimit);

        ((ListData) resp.data).list.add(library);

        // Server entries follow in their original order, so server types [A, B] become [unlimited,
        // A, B]; a reply with null data or list throws a NullPointerException here.
        for(Library item : apiResponse.data.list) {
            ((ListData) resp.data).list.add(item);
        }

        return Observable.just(resp);
    }

    public Observable<FiltrateHotel> fetchHotelFilter() {
        // Emits a cached filter at once. Otherwise HotelFilterMapper rebuilds the fetched filter
        // and HotelFilterSetter stores it, so the cache holds the version with unlimited entries.
        // Calls made before the first result arrives each go to the network.
        return null != hotelFilter
                ? Observable.just(hotelFilter)
                : ApiService.getFiltrateHotel().flatMap(HotelFilterMapper.of(this))
                .doOnNext(HotelFilterSetter.of(this));
    }

    /**
     * Package-private bridge that lets HotelFilterMapper reach the private builder.
     */
    Observable toHotelFilter(FiltrateHotel hotelFilter) {
        return buildHotelFilter(hotelFilter);
    }

    /**
     * Called from doOnNext with the rebuilt filter, after the mapper has run.
     */
    void setHotelFilter(FiltrateHotel hotelFilter) {
        this.hotelFilter = hotelFilter;
    }

    // prepends an "unlimited" entry to both the special and the level list
    private Observable<FiltrateHotel> buildHotelFilter(FiltrateHotel hotelFilter) {
        // Fills a new object instead of changing the server object, so the input filter keeps its
        // lists unchanged.
        FiltrateHotel hf = new FiltrateHotel();
        hf.levelList = new ArrayList<>();
        hf.list = new ArrayList<>();

        Special special = new Special();
        // An empty-string id marks the unlimited special, and the level entry below follows the
        // same convention.
        special.specialId = "";
        special.specialName = AppContext.getApp().getString(R.string.unLimit);

        hf.list.add(special);

        for (Special item : hotelFilter.list) {
            hf.list.add(item);
        }

        Type type = new Type();
        type.typeId = "";
        type.typeName = AppContext.getApp().getString(R.string.unLimit);

        hf.levelList.add(type);

        for (Type item : hotelFilter.levelList) {
            hf.levelList.add(item);
        }

        return Observable.just(hf);
    }

    /**
     * Same caching flow as fetchHotelFilter, using ScenicFilterMapper to rebuild the filter and
     * ScenicFilterSetter to store it.
     */
    public Observable<FiltrateScenic> fetchScenicFilter() {
        return null != scenicFilter
                ? Observable.just(scenicFilter)
                : ApiService.getFiltrateScenic().flatMap(ScenicFilterMapper.of(this))
                .doOnNext(ScenicFilterSetter.of(this));
    }

    /**
     * Package-private bridge used by ScenicFilterMapper.
     */
    Observable toScenicFilter(FiltrateScenic filter) {
        return buildScenicFilter(filter);
    }

    /**
     * Called from doOnNext with the rebuilt scenic filter.
     */
    void setScenicFilter(FiltrateScenic filter) {
        this.scenicFilter = filter;
    }

    // prepends an "unlimited" entry to both the level and the type list
    private Observable<FiltrateScenic> buildScenicFilter(FiltrateScenic filter) {
        // Only levelList and typeList gain an unlimited entry; the list set on this line is
        // replaced at the end.
        FiltrateScenic fs = new FiltrateScenic();
        fs.list = new ArrayList<>();
        fs.typeList = new ArrayList<>();
        fs.levelList = new ArrayList<>();

        FiltrateScenic.Level level = new FiltrateScenic.Level();
        level.levelName = AppContext.getApp().getString(R.string.unLimit);
        level.levelId = "";

        fs.levelList.add(level);

        for (int i=0; i<filter.levelList.size(); i++) {
            fs.levelList.add(filter.levelList.get(i));
        }

        FiltrateScenic.Type type = new FiltrateScenic.Type();
        type.typeName = AppContext.getApp().getString(R.string.unLimit);
        type.typeId = "";

        fs.typeList.add(type);

        for (int j=0; j<filter.typeList.size(); j++) {
            fs.typeList.add(filter.typeList.get(j));
        }

        // The plain list is shared by reference with the server object; it is neither copied nor
        // given an unlimited entry.
        fs.list = filter.list;

        return Observable.just(fs);
    }
}
