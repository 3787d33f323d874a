/*
 * Keeps the logged-in user in a static field, loading it on demand from encrypted JSON stored in
 * PrefsStore under KEY_USER. fetchCurrentUser returns the stored user directly while fewer than
 * expiresIn seconds have passed since the last save. Otherwise it refreshes the ticket through the
 * server, and checkAuthResult, reached via UserAuthMapper, either saves the new ticket or logs
 * out. saveUser and logout write the stored entry.
 */
package com.pelrirex.ihaicang.manager;

import android.text.TextUtils;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.data.PrefsStore;
import com.pelrirex.ihaicang.model.RefreshLogin;
import com.pelrirex.ihaicang.model.UserInfo;
import com.pelrirex.ihaicang.util.DesUtil;
import com.google.gson.Gson;
import com.pelrirex.listgroup.model.ApiResponse;

import rx.Observable;

public class UserManager {

    /**
     * Cache of the decoded user; null means either not loaded yet or logged out.
     */
    private static UserInfo currentUser;

    private static UserManager instance;

    public static UserManager getInstance() {
        if (null == instance) {
            synchronized (UserManager.class) {
                if (null == instance) {
                    instance = new UserManager();
                }
            }
        }

        return instance;
    }

    /**
     * Has a side effect: calling loadUser also fills the cached user.
     */
    public boolean isLoggedIn() {
        return null != loadUser();
    }

    /**
     * Returns only the cached value, which stays null until loadUser has run through isLoggedIn or
     * fetchCurrentUser.
     */
    public UserInfo getCurrentUser() {
        return currentUser;
    }

    // the stored user is encrypted JSON
    private UserInfo loadUser() {
        if (null != currentUser) {
            return currentUser;
        }

        // A missing entry defaults to an empty string, and logout writes an empty string, so both
        // cases count as no user.
        String storedUser = (String) PrefsStore.get("KEY_USER", "");
        if (!TextUtils.isEmpty(storedUser)) {
            UserInfo user = null;
            try {
                currentUser = new Gson().fromJson(DesUtil.decrypt("YOUR_KEY", storedUser), UserInfo.class);
                user = currentUser;
            } catch (Exception e) {
                // an unreadable stored user counts as not logged in
            }
            return user;
        }
        return null;
    }

    public Observable<ApiResponse<UserInfo>> fetchCurrentUser() {
        // Refills the cache first; with no stored user, the reply carries code 65808 and no data.
        currentUser = loadUser();
        if (null == currentUser) {
            return Observable.just(new ApiResponse<UserInfo>(65808));
        }
        // While the ticket is still valid, a code 1 reply wrapping the cached user is returned
        // with no network call.
        if (!isTokenExpired()) {
            ApiResponse<UserInfo> result = new ApiResponse<UserInfo>(1);
            result.data = currentUser;
            return Observable.just(result);
        }
        return refreshAuth();
    }

    private Observable<ApiResponse<UserInfo>> refreshAuth() {
        // Sends the stored ticket and user id, and the reply is passed through checkAuthResult.
        return ApiService.refreshLogin(currentUser.authenTicket, currentUser.authenUserId)
                .flatMap(UserAuthMapper.of(this));
    }

    Observable checkAuthResult(ApiResponse response) {
        if (!response.isSuccess()) {
            // Failure codes other than -106 clear the stored user and return code 40013. A -106
            // failure falls through and returns the current user unchanged with code 1.
            if (response.code != -106) {
                logout();
                return Observable.just(new ApiResponse<UserInfo>(40013));
            }
        } else {
            // The refreshed ticket is kept and saved, which restarts the expiry count.
            RefreshLogin login = (RefreshLogin) response.data;
            currentUser.authenTicket = login.authenTicket;
            currentUser.timestamp = login.timestamp;
            // saveUser also resets getAuthenUserIdTime to now, which restarts the expiry window.
            saveUser(currentUser);
        }
        ApiResponse<UserInfo> result = new ApiResponse<UserInfo>(1);
        result.data = currentUser;
        return Observable.just(result);
    }

    private boolean isTokenExpired() {
        // Compares seconds since the last save with expiresIn. For example, saved at 1000 with
        // expiresIn 3600 and checked at 4600 gives 3600 >= 3600, so the ticket counts as expired.
        return ((System.currentTimeMillis() / 1000) - currentUser.getAuthenUserIdTime) >= currentUser.expiresIn;
    }

    public void saveUser(UserInfo user) {
        // The save time stamped here is the start point that isTokenExpired measures from.
        user.getAuthenUserIdTime = System.currentTimeMillis() / 1000;
        try {
            PrefsStore.put("KEY_USER", DesUtil.encrypt("YOUR_KEY", new Gson().toJson(user)));
        } catch (Exception e) {
            // If serialising or encrypting fails, the entry is blanked, so the next load from
            // storage finds no user even though the in-memory cache may still hold one.
            PrefsStore.put("KEY_USER", "");
        }
    }

    public void logout() {
        // Clears both the stored entry and the cache, so isLoggedIn then reports false.
        PrefsStore.put("KEY_USER", "");
        currentUser = null;
    }
}
