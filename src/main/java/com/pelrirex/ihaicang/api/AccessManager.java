/*
 * Obtains and caches the access token that API calls carry, along with the app credentials needed
 * to request it. obtainAccessToken defers to fetchAccessToken, which fails at once when offline,
 * and returns a token restored from memory or preferences while it is unexpired. Otherwise it
 * requests a new token, first fetching app info when none can be restored. Token and app info are
 * kept in fields and saved to PrefsStore as JSON encrypted with DesUtil under SECRET. ApiClient
 * reads the cached token, and ResponseTransformer drops it when the server rejects it.
 */
package com.pelrirex.ihaicang.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.error.AppException;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.ihaicang.manager.udid.UdidHelper;
import com.pelrirex.ihaicang.model.AccessInfo;
import com.pelrirex.ihaicang.model.AppInfo;
import com.pelrirex.ihaicang.data.PrefsStore;
import com.pelrirex.ihaicang.util.DesUtil;
import com.pelrirex.ihaicang.util.Md5Util;
import com.pelrirex.listgroup.log.LogUtil;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.network.ApiException;

import rx.Observable;

public class AccessManager {
    /**
     * Key passed to DesUtil for every encrypt and decrypt of the stored token and app info;
     * changing it makes values already in PrefsStore unreadable, and the restore paths then treat
     * them as absent.
     */
    private static final String SECRET = "CHANGEME";

    /**
     * Token in memory; null until it is restored or fetched, and reset by dropAccessToken or when
     * the stored copy has expired.
     */
    private AccessInfo accessInfo;
    /**
     * App credentials whose appId and appSecret are used for token requests; filled from the
     * app-info response or restored from PrefsStore.
     */
    private AppInfo appInfo;


    private static AccessManager instance;

    /**
     * Creates the shared instance on the first call, taking the lock only while it is still null.
     */
    public static AccessManager getInstance() {
        if (instance == null) {
            synchronized (AccessManager.class) {
                if (instance == null) {
                    instance = new AccessManager();
                }
            }
        }

        return instance;
    }

    /**
     * 加载本地的Token
     *
     * @return true表示加载成功
     */
    private boolean restoreAccessToken() {
        // A valid token in memory skips the preference read, and app info is reloaded here so that
        // a later token request has a secret to sign with.
        if (accessInfo != null && !isExpired(accessInfo)) {
            restoreAppInfo();
            return true;
        }

        String accessToken = (String) PrefsStore.get("key_access_token", "");
        if (!TextUtils.isEmpty(accessToken)) {
            try {
                String json = DesUtil.decrypt(SECRET, accessToken);
                AccessInfo storedInfo = new Gson().fromJson(json, AccessInfo.class);
                // An expired stored token is erased so later calls stop decrypting and parsing it.
                if (isExpired(storedInfo)) {
                    PrefsStore.put("key_access_token", "");
                    accessInfo = null;
                    return false;
                }

                accessInfo = storedInfo;
                return true;
            } catch (Exception e) {
                // Data that fails to decrypt or parse ends up on the null-and-false path below.
                LogUtil.d("dao", "initApi(" + e + ")");
            }
        }

        accessInfo = null;
        return false;
    }

    private  void restoreAppInfo(){
        if (appInfo == null){
            String appInfoCache = (String)PrefsStore.get("key_app","");
            try {
                // A value that fails to decrypt or parse leaves appInfo null, and fetchAccessToken
                // then asks the server for app info again.
                String json = DesUtil.decrypt(SECRET, appInfoCache);
                 appInfo  = new Gson().fromJson(json, AppInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 测试Token是否过期
     *
     * @param accessInfo accessInfo
     * @return true表示token过期
     */
    private boolean isExpired(AccessInfo accessInfo) {
        // Times are in seconds: a token stamped at 1000 with expiresIn 7200 counts as expired from
        // 8200 on.
        return (System.currentTimeMillis() / 1000 - accessInfo.getAccessTokenTime >= accessInfo.expiresIn);
    }

    /**
     * 获取AccessToken，在没有的时候先获取app
     *
     * @return AccessInfo
     */
    public Observable<AccessInfo> obtainAccessToken() {
        // Deferring runs fetchAccessToken once per subscription, so each retry sees the token
        // state at that moment rather than at the time of this call.
        return Observable.defer(this::fetchAccessToken);

    }

    /**
     * 丢掉服务器拒绝的Token，下次获取时重新申请
     */
    void dropAccessToken() {
        // Clearing both copies makes the next fetch request a new token instead of restoring the
        // rejected one.
        accessInfo = null;
        PrefsStore.put("key_access_token", "");
    }


    /**
     * May be null before a token is obtained or after it is dropped; callers must check.
     */
    public AccessInfo getCachedAccessInfo() {
        return accessInfo;
    }


    private Observable<AccessInfo> fetchAccessToken() {
        Observable<AccessInfo> observable;

        // Being offline fails with AppException, which mapError turns into the no-network
        // ApiException.
        if (!AppContext.isNetworkAvailable()) {
            observable = Observable.error(new AppException());
        } else if (restoreAccessToken()) {
            observable = Observable.just(accessInfo);
        } else {
            // With no stored app info, the app is fetched first and onAppInfoResponse then chains
            // the token request.
            String appInfoStr = (String) PrefsStore.get("key_app", "");
            if (TextUtils.isEmpty(appInfoStr)){
                PrefsStore.put("key_app", "");
                observable = ApiService.getApp().flatMap(AppInfoResponseMapper.create(this));
            }else {
                restoreAppInfo();
                // app info that cannot be read back is asked for again
                observable = appInfo != null ? requestAccessToken(appInfo.appId)
                        : ApiService.getApp().flatMap(AppInfoResponseMapper.create(this));
            }
        }
        return observable;
    }

    final Observable onAppInfoResponse(ApiResponse response) {
        Observable<AccessInfo> observable;
        if (response.isSuccess()) {
            appInfo = (AppInfo) response.data;
            try {
                // A failed save is only printed; the token request still goes ahead with appInfo
                // held in memory.
                PrefsStore.put("key_app",DesUtil.encrypt(SECRET,new Gson().toJson(response.data)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            observable = requestAccessToken(appInfo.appId);

        } else {
            // A non-success response keeps the server's code and message.
            observable = Observable.error(new ApiException(response.code, response.msg));
        }

        return observable;
    }



    /**
     * appId comes from the argument but appSecret from the appInfo field, so that field must be
     * set before this is called. Example: udid U, secret S and time 1234 sign the md5 of "US1234".
     */
    private Observable<AccessInfo> requestAccessToken(String appId) {
        //签名参数
        long timeStamp = System.currentTimeMillis() / 1000;
        String msg = UdidHelper.getUdid() + appInfo.appSecret + timeStamp;
        String signature = Md5Util.md5(msg);

        return ApiService.getAccessToken(signature, timeStamp, appId).flatMap(AccessTokenResponseMapper.create(this));
    }


    Observable onAccessTokenResponse(ApiResponse response) {
        Observable<AccessInfo> observable;
        if (response.isSuccess()) {
            ((AccessInfo) response.data).getAccessTokenTime = System.currentTimeMillis() / 1000;
            accessInfo = (AccessInfo) response.data;
            try {
                // A failed save only loses persistence; the token stays usable in memory for this
                // process.
                PrefsStore.put("key_access_token", DesUtil.encrypt(SECRET,new Gson().toJson(accessInfo)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            observable = Observable.just(accessInfo);
        } else {
            observable = Observable.error(new ApiException(response.code, response.msg));
        }

        return observable;
    }
}
