package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;

public class AccessInfo extends a_2 implements Serializable {
    @c(a = "accessToken")
    public String accessToken;
    @c(a = "expiresIn")
    public int    expiresIn;
    @c(a = "sessionKey")
    public String sessionKey;
    @c(a = "sessionSecret")
    public String sessionSecret;
    /**
     * Recorded by the app when the token is obtained, for use together with expiresIn.
     */
    public long   getAccessTokenTime;
}
