package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResponseTransformer;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.network.ApiException;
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
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ResponseTransformer.<WxUserInfo>errorMapper());
    }

    static Observable fetchWxUserInfo(WxAccessToken cm) {
        // WeChat answers a used or expired code with an error reply that carries no token
        if (cm.accessToken == null) {
            return Observable.error(new ApiException(-1, AppContext.getInstance().getString(R.string.token_error)));
        }
        return ApiService.getWxUserInfo(cm.accessToken, cm.openId).doOnNext(info -> info.accessToken = cm.accessToken);
    }
}
