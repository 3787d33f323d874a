/*
 * Stand-in for the social-login library's platform names, which no registry serves.
 */
package com.social.auth.platform;

public enum SocialPlatform {
    QQ("qq"), WEI_XIN("WeiXin");

    private final String value;

    SocialPlatform(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public enum LoginAction {
        QQ_LOGIN, WX_LOGIN
    }
}
