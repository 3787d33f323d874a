/*
 * Stateless Func1 shared as one instance. WxLoginManager.fetchUserInfo uses it in flatMap to cast
 * each token reply and pass it to fetchWxUserInfo.
 */
package com.pelrirex.ihaicang.manager;

import com.social.wechat.model.WxAccessToken;

import rx.functions.Func1;

final class WxUserInfoMapper implements Func1 {

    private static final WxUserInfoMapper INSTANCE = new WxUserInfoMapper();

    private WxUserInfoMapper() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return WxLoginManager.fetchWxUserInfo((WxAccessToken) o);
    }
}
