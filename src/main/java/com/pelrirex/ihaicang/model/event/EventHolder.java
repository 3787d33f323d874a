package com.pelrirex.ihaicang.model.event;

import com.social.wechat.model.WxUserInfo;

/**
 * Wraps a WxUserInfo value so it can be passed around as one object.
 */
public class EventHolder {
    public WxUserInfo value;

    public EventHolder( WxUserInfo value) {
        this.value = value;
    }
}
