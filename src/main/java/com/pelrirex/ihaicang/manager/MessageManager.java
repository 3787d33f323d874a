package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.ApiService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageManager {

    /**
     * Subscription work runs on the io scheduler and results are delivered on the Android main
     * thread.
     */
    public static Observable<com.b.a.c.c> fetchMessage(String uid) {
        return ApiService.getWxAccessToken(uid).flatMap(MessageMapper.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static Observable fetchWxUserInfo(com.b.a.c.d cm) {
        return ApiService.getWxUserInfo(cm.a, cm.b);
    }
}
