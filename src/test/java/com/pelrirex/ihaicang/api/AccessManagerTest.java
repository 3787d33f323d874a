/*
 * Checks how AccessManager.obtainAccessToken gets its token. A token stored in PrefsStore is
 * reused while it is within its lifetime. An expired one is replaced from the server and written
 * back. Stored app info that cannot be read is fetched again. With no network, the call fails.
 * Each test first clears AccessManager's static instance, so the token comes from storage or the
 * server and not from memory left by an earlier test.
 */
package com.pelrirex.ihaicang.api;

import static com.pelrirex.ihaicang.TestAppContext.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.ihaicang.data.PrefsStore;
import com.pelrirex.ihaicang.error.AppException;
import com.pelrirex.ihaicang.model.AccessInfo;
import com.pelrirex.ihaicang.util.DesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class AccessManagerTest {

    @Before
    public void forgetTheTokenHeldInMemory() {
        ReflectionHelpers.setStaticField(AccessManager.class, "instance", null);
    }

    /**
     * Writes a token in the form the app reads back: the JSON of an AccessInfo, DES-encrypted with
     * "CHANGEME" under key_access_token. Its fetch time is in seconds, set secondsAgo seconds
     * before now.
     */
    private static void storeToken(long secondsAgo, int expiresIn) throws Exception {
        AccessInfo info = new AccessInfo();
        info.accessToken = "stored";
        info.expiresIn = expiresIn;
        info.getAccessTokenTime = System.currentTimeMillis() / 1000 - secondsAgo;
        PrefsStore.put("key_access_token", DesUtil.encrypt("CHANGEME", new Gson().toJson(info)));
    }

    @Test
    public void aStoredTokenServesUntilItExpires() throws Exception {
        // The token was fetched 100 s ago with a lifetime of 7200 s, so it is still valid and is
        // returned unchanged.
        storeToken(100, 7200);
        assertEquals("stored", AccessManager.getInstance().obtainAccessToken().toBlocking().first().accessToken);
    }

    @Test
    public void anExpiredStoredTokenIsReplacedFromTheServer() throws Exception {
        // A token fetched 7200 s ago with a 7200 s lifetime already counts as expired, so the end
        // of the lifetime is exclusive.
        storeToken(7200, 7200);
        String fresh = value(AccessManager.getInstance().obtainAccessToken()).accessToken;
        assertNotEquals("stored", fresh);
        // The new token is written back under the same key, with the same encryption and JSON
        // form.
        AccessInfo kept = new Gson().fromJson(DesUtil.decrypt("CHANGEME", (String) PrefsStore.get("key_access_token", "")), AccessInfo.class);
        assertEquals(fresh, kept.accessToken);
    }

    @Test
    public void storedAppInfoThatCannotBeReadIsAskedForAgain() throws Exception {
        // This app info is encrypted with a different key from the one storeToken uses. The test
        // expects it to be unreadable, and a token must still arrive by asking for the app info
        // again.
        PrefsStore.put("key_app", DesUtil.encrypt("OLDKEY12", "{\"appId\":\"1\",\"appSecret\":\"old\"}"));
        assertNotNull(value(AccessManager.getInstance().obtainAccessToken()).accessToken);
    }

    @Test
    public void withoutANetworkNoTokenIsAsked() throws Exception {
        storeToken(100, 7200);
        ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        TestSubscriber<AccessInfo> subscriber = new TestSubscriber<>();
        AccessManager.getInstance().obtainAccessToken().subscribe(subscriber);
        // The error is already delivered when subscribe returns, as an AppException, even though a
        // valid token is stored. This shows the network check comes before the stored token is
        // used.
        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof AppException);
    }
}
