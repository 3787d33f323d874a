/*
 * Drives the app's two broadcast receivers by calling onReceive with intents built by hand, then
 * reading what the shadow Application was asked to start. NotificationReceiver opens a push
 * message's page in WebActivity when a task based on HomeActivity is running; otherwise it starts
 * LaunchActivity carrying the message. AppDownLoadBroadcastReceiver starts an install only for the
 * download id stored in PrefsStore, and then clears the download state.
 */
package com.pelrirex.ihaicang.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelrirex.ihaicang.data.PrefsStore;
import com.pelrirex.ihaicang.model.PushMessage;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.module.LaunchActivity;
import com.pelrirex.ihaicang.ui.module.main.HomeActivity;
import com.pelrirex.ihaicang.ui.module.web.WebActivity;
import com.pelrirex.ihaicang.ui.update.AppDownLoadBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds an intent carrying a PushMessage under the "message" extra, which is where
     * NotificationReceiver reads it.
     */
    private Intent notification() {
        PushMessage message = new PushMessage();
        message.url = "http://127.0.0.1/page/news.html";
        message.title = "海沧新闻";
        return new Intent().putExtra("message", message);
    }

    @Test
    public void aNotificationOpensItsPageWhenHomeRuns() {
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.baseActivity = new ComponentName(app, HomeActivity.class);
        // The faked task list holds one task with HomeActivity at its base, so the receiver sees
        // the app as running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(home));
        new NotificationReceiver().onReceive(app, notification());

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The message's url becomes the content of the WebEntity passed to WebActivity.
        assertEquals("http://127.0.0.1/page/news.html", ((WebEntity) page.getSerializableExtra("webEntity")).content);
    }

    @Test
    public void aNotificationStartsTheAppWithItsMessageOtherwise() {
        // No tasks are set here, so the app does not count as running.
        new NotificationReceiver().onReceive(app, notification());
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), start.getComponent().getClassName());
        // The message is nested in a "receivables" bundle, which is the form that StartScreensTest
        // passes to LaunchActivity.
        Bundle receivables = start.getBundleExtra("receivables");
        assertEquals("海沧新闻", ((PushMessage) receivables.getSerializable("message")).title);
    }

    @Test
    public void onlyTheStoredDownloadStartsTheInstall() {
        PrefsStore.put("KEY_APK_PACKAGE_ID", 7L);
        PrefsStore.put("KEY_DOWNLOAD_STATE", true);
        AppDownLoadBroadcastReceiver receiver = new AppDownLoadBroadcastReceiver();
        // The stored id is 7 and the broadcast is for id 8, so nothing is started and the download
        // state stays true.
        receiver.onReceive(app, new Intent().putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 8L));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue((Boolean) PrefsStore.get("KEY_DOWNLOAD_STATE", true));

        receiver.onReceive(app, new Intent().putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A matching id starts an ACTION_VIEW intent with the APK MIME type and sets the stored
        // download state to false.
        assertFalse((Boolean) PrefsStore.get("KEY_DOWNLOAD_STATE", true));
    }
}
