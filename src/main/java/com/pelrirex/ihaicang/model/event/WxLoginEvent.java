package com.pelrirex.ihaicang.model.event;

import com.social.wechat.model.WxUserInfo;

/**
 * Wraps a WxUserInfo value so it can be passed around as one object.
 */
public class WxLoginEvent {
    /**
     * Public and mutable; receivers read userInfo directly.
     */
    public WxUserInfo userInfo;

    public WxLoginEvent( WxUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
