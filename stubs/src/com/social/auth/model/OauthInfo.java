/*
 * Stand-in for the social-login library's QQ profile, which no registry serves: the JSON that
 * SocialLogin hands to its callback after a QQ sign-in.
 */
package com.social.auth.model;

public class OauthInfo {
    public String nickname;
    public String province;
    public String city;
    public String gender;
    public String avatarUrl;
    public String openId;
    public String accessToken;
}
