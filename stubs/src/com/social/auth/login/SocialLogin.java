/*
 * Stand-in for the social-login library (and the QQ and WeChat apps behind it), which no registry
 * serves. The account signed in to QQ on this device approves at once: the callback gets its
 * profile as OauthInfo JSON. WeChat approves likewise and, as WeChat does, opens the app's
 * wxapi.WXEntryActivity with a SendAuth.Resp whose token is a fresh one-time code; the app trades
 * it at WeChat's HTTPS API (stood in for by com.pelrirex.backend.WeChatServer).
 */
package com.social.auth.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelrirex.common.NetworkConfig;
import com.social.auth.model.OauthInfo;
import com.social.auth.platform.SocialPlatform;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.SendAuth;

import java.util.UUID;

public class SocialLogin {
    private final SocialPlatform platform;
    private final Activity activity;

    private SocialLogin(SocialPlatform platform, Activity activity) {
        this.platform = platform;
        this.activity = activity;
    }

    public static SocialLogin with(SocialPlatform platform, Activity activity) {
        return new SocialLogin(platform, activity);
    }

    public void login(SocialPlatform.LoginAction action, Callback callback) {
        if (platform == SocialPlatform.WEI_XIN) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.token = UUID.randomUUID().toString();
            Bundle answer = new Bundle();
            resp.toBundle(answer);
            activity.startActivity(new Intent().setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity")
                    .putExtras(answer));
        } else {
            String profile = new Gson().toJson(qqProfile());
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(true, profile));
        }
    }

    // the QQ account of this device: the same openId each time, a new access token each sign-in
    private OauthInfo qqProfile() {
        SharedPreferences prefs = activity.getSharedPreferences("social_login", Context.MODE_PRIVATE);
        if (!prefs.contains("qq_open_id")) {
            prefs.edit().putString("qq_open_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        OauthInfo info = new OauthInfo();
        info.nickname = "海沧QQ用户";
        info.gender = "男";
        info.province = "福建";
        info.city = "厦门";
        info.avatarUrl = NetworkConfig.getBaseUrl() + "img/qq-head.png";
        info.openId = prefs.getString("qq_open_id", null);
        info.accessToken = UUID.randomUUID().toString();
        return info;
    }

    /**
     * The stand-in opens no QQ screen, so no result of one comes back here.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public interface Callback {
        void onResult(boolean accepted, String oauthJson);
    }
}
