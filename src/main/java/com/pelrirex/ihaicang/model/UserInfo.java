package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.BaseModel;

/**
 * Fields under the c annotation come from the server; the untagged ones below are filled locally.
 */
public class UserInfo extends BaseModel {
    @c(a = "displayName")
    public String displayName;
    @c(a = "authenUserId")
    public String authenUserId;
    @c(a = "authenTicket")
    public String authenTicket;
    @c(a = "timestamp")
    public String timestamp;
    @c(a = "expiresIn")
    public int expiresIn;

    /**
     * Untagged, so the app must set this itself.
     */
    public long getAuthenUserIdTime;
    public String loginType;
    public String nickName;
    public String headUrl;

}
