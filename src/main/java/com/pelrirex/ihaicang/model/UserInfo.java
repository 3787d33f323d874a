package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

/**
 * Fields under SerializedName come from the server; the untagged ones below are filled locally.
 */
public class UserInfo extends BaseModel {
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("authenUserId")
    public String authenUserId;
    @SerializedName("authenTicket")
    public String authenTicket;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("expiresIn")
    public int expiresIn;

    /**
     * Untagged, so the app must set this itself.
     */
    public long getAuthenUserIdTime;
    public String loginType;
    public String nickName;
    public String headUrl;

}
