/*
 * Stand-in for the social-login library's WeChat user model, which no registry serves: the reply
 * of WeChat's sns/userinfo, and the token that fetched it.
 */
package com.social.wechat.model;

import com.google.gson.annotations.SerializedName;

public class WxUserInfo {
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("sex")
    public String sex;
    @SerializedName("headimgurl")
    public String headImgUrl;
    @SerializedName("unionid")
    public String unionId;
    @SerializedName("openid")
    public String openId;
    public String accessToken;
}
