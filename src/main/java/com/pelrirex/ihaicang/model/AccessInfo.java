/*
 * Gson-mapped holder for an access token, its expiresIn value, and a session key and secret. It is
 * Serializable, so Java serialization can carry it whole.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

public class AccessInfo extends BaseModel implements Serializable {
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("expiresIn")
    public int    expiresIn;
    @SerializedName("sessionKey")
    public String sessionKey;
    @SerializedName("sessionSecret")
    public String sessionSecret;
    /**
     * This field has no SerializedName, so with Gson's default naming it binds only to a JSON key
     * spelled getAccessTokenTime.
     */
    public long   getAccessTokenTime;
}
