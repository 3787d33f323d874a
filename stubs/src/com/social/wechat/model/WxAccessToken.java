/*
 * Stand-in for the social-login library's WeChat token model, which no registry serves: the reply
 * of WeChat's sns/oauth2/access_token.
 */
package com.social.wechat.model;

import com.google.gson.annotations.SerializedName;

public class WxAccessToken {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("openid")
    public String openId;
}
