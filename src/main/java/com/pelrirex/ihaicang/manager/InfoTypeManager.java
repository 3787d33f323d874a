/*
 * Gives one lazily made shared instance whose fetchInfoTypes returns ApiService's info-type list
 * request as is.
 */
package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.model.InfoTypeList;

import rx.Observable;

public class InfoTypeManager {

    private static InfoTypeManager instance;

    public static InfoTypeManager getInstance() {
        // The unlocked check skips synchronization once created; the locked one stops two racing
        // threads from each making one.
        if (null == instance) {
            synchronized (InfoTypeManager.class) {
                if (null == instance) {
                    instance = new InfoTypeManager();
                }
            }
        }

        return instance;
    }

    public Observable<InfoTypeList> fetchInfoTypes() {
        return ApiService.getInfoTypeList();
    }
}
