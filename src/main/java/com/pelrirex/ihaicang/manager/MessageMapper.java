package com.pelrirex.ihaicang.manager;

import com.social.wechat.model.WxAccessToken;

import rx.functions.Func1;

/**
 * Stateless, so a single shared instance serves all calls.
 */
final class MessageMapper implements Func1 {

    private static final MessageMapper INSTANCE = new MessageMapper();

    private MessageMapper() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return MessageManager.fetchWxUserInfo((WxAccessToken) o);
    }
}
