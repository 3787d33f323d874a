/*
 * Robolectric tests of signing in: QQ from the sign-in screen, WeChat through WXEntryActivity and
 * the Otto event bus, and the cancel and refusal paths. Each test begins signed out. signIn() is
 * shared with the other interact tests, which reach a signed-in user through the QQ button flow.
 */
package com.pelrirex.ihaicang.ui.module.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.app.AppEventBus;
import com.pelrirex.ihaicang.manager.UserManager;
import com.pelrirex.ihaicang.model.UserInfo;
import com.pelrirex.ihaicang.model.event.WxLoginEvent;
import com.pelrirex.ihaicang.wxapi.WXEntryActivity;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.openapi.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void signedOut() {
        Screens.forgetClicks();
        UserManager.getInstance().logout();
    }

    /** Signs in with QQ on the sign-in screen, as the app's buttons lead there. */
    static UserInfo signIn() throws InterruptedException {
        // Idles until UserManager reports a login, so callers can use the returned user at once.
        Screens.open(LoginActivity.class, null).findViewById(R.id.tvQQLogin).performClick();
        Screens.idleUntil(() -> UserManager.getInstance().isLoggedIn());
        return UserManager.getInstance().getCurrentUser();
    }

    @Test
    public void qqSignInFromThePostButtonSavesTheUserAndOpensPosting() throws InterruptedException {
        // buildArgs(true) opens sign-in as the post button does; after login the screen finishes
        // and the next started activity must be PostActivity.
        LoginActivity login = Screens.open(LoginActivity.class, LoginActivity.buildArgs(true));
        login.findViewById(R.id.tvQQLogin).performClick();
        Screens.idleUntil(login::isFinishing);

        assertTrue(UserManager.getInstance().isLoggedIn());
        UserInfo user = UserManager.getInstance().getCurrentUser();
        assertEquals("海沧QQ用户", user.nickName);
        assertEquals("qq", user.loginType);
        assertNotNull(user.authenUserId);
        // Only the suffix is compared, since the head URL begins with the backend's base URL.
        assertTrue(user.headUrl.endsWith("img/qq-head.png"));
        Screens.next(login, PostActivity.class);
    }

    @Test
    public void weChatSignInGoesThroughWxEntryWithTheAccessToken() throws InterruptedException {
        List<WxLoginEvent> events = new ArrayList<>();
        // An anonymous Otto subscriber records each WxLoginEvent. It is unregistered in finally so
        // it does not hear later tests.
        Object listener = new Object() {
            @Subscribe
            public void hear(WxLoginEvent event) {
                events.add(event);
            }
        };
        AppEventBus.getInstance().register(listener);
        try {
            LoginActivity login = Screens.open(LoginActivity.class, null);
            login.findViewById(R.id.tvWXLogin).performClick();
            // The WeChat button starts WXEntryActivity, and Screens.next creates that started
            // activity so it can deliver the answer.
            WXEntryActivity entry = Screens.next(login, WXEntryActivity.class);
            Screens.idleUntil(login::isFinishing);

            assertTrue(entry.isFinishing());
            assertNotNull(events.get(0).userInfo.accessToken);
            assertTrue(UserManager.getInstance().isLoggedIn());
            UserInfo user = UserManager.getInstance().getCurrentUser();
            assertEquals("海沧微信用户", user.nickName);
            assertEquals("WeiXin", user.loginType);
            // After the WeChat path, the sign-in screen has started no further activity.
            assertNull(shadowOf(login).getNextStartedActivity());

            // WeChat refuses the same code a second time
            WXEntryActivity again = Screens.open(WXEntryActivity.class, entry.getIntent().getExtras());
            Screens.idleUntil(again::isFinishing);
            assertEquals("授权已失效，请重试", ShadowToast.getTextOfLatestToast());
            assertEquals(1, events.size());
        } finally {
            AppEventBus.getInstance().unregister(listener);
        }
    }

    @Test
    public void cancelOrARefusalSignsNobodyIn() throws InterruptedException {
        LoginActivity refused = Screens.open(LoginActivity.class, null);
        // Reporting a failed login result leaves the screen open.
        refused.onLoginJson(false, null);
        assertFalse(refused.isFinishing());

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = -2;
        Bundle answer = new Bundle();
        cancelled.toBundle(answer);
        // A WeChat answer with errCode -2 makes WXEntryActivity finish at once.
        assertTrue(Screens.open(WXEntryActivity.class, answer).isFinishing());

        // The cancel icon closes the screen, and nobody is signed in at the end.
        refused.findViewById(R.id.ivCancel).performClick();
        Screens.idleUntil(refused::isFinishing);
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
