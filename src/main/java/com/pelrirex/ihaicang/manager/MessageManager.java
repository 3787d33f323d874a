package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.ApiService;
import com.social.wechat.model.WxAccessToken;
import com.social.wechat.model.WxUserInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageManager {

    /**
     * Subscription work runs on the io scheduler and results are delivered on the Android main
     * thread.
     */
    public static Observable<WxUserInfo> fetchMessage(String uid) {
        return ApiService.getWxAccessToken(uid).flatMap(MessageMapper.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static Observable fetchWxUserInfo(WxAccessToken cm) {
        return ApiService.getWxUserInfo(cm.accessToken, cm.openId).doOnNext(info -> info.accessToken = cm.accessToken);
    }
}
