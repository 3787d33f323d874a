/*
 * Turns a WeChat authorisation code into the user's WeChat profile. The code is exchanged for an
 * access token, and WxUserInfoMapper hands that token to fetchWxUserInfo, which requests the
 * profile and copies the access token onto it. The work runs on the io scheduler, results arrive
 * on the Android main thread, and errors are replaced through ResponseTransformer's error mapper.
 */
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

public class WxLoginManager {

    public static Observable<WxUserInfo> fetchUserInfo(String code) {
        return ApiService.getWxAccessToken(code).flatMap(WxUserInfoMapper.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ResponseTransformer.<WxUserInfo>errorMapper());
    }

    static Observable fetchWxUserInfo(WxAccessToken token) {
        // WeChat answers a used or expired code with an error reply that carries no token
        if (token.accessToken == null) {
            return Observable.error(new ApiException(-1, AppContext.getInstance().getString(R.string.token_error)));
        }
        return ApiService.getWxUserInfo(token.accessToken, token.openId).doOnNext(info -> info.accessToken = token.accessToken);
    }
}
