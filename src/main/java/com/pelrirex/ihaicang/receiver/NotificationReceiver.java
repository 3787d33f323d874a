/*
 * Handles a broadcast that carries a serialized PushMessage under the extra key message. If
 * HomeActivity is running, it opens WebActivity in a new task on the message's url, with the
 * detail string as title and both flags true. If it is not, it starts the package's launch
 * activity and passes the message along inside a nested Bundle.
 */
package com.pelrirex.ihaicang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.ihaicang.model.PushMessage;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.module.main.HomeActivity;
import com.pelrirex.ihaicang.ui.module.web.WebActivity;
import com.pelrirex.ihaicang.ui.webgroup.WebGroup;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.RunningActivityChecker;
import com.pelrirex.listgroup.log.LogUtil;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Overwritten on each onReceive, so it holds only the latest message.
     */
    private PushMessage message;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // Expects the intent to have extras and a message entry. If either is missing, a null is
        // dereferenced in this line or the next one.
        message = (PushMessage) bundle.getSerializable("message");

        LogUtil.d(NotificationReceiver.class.getSimpleName(), message.title);

        if (RunningActivityChecker.isActivityRunning(context, HomeActivity.class)) {
            // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
            // start one from it.
            NavigationUtil.startActivityWithFlags(context, WebActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK,
                    WebActivity.createArguments(
                            new WebEntity(WebGroup.ContentType.URL, message.url, AppContext.getInstance().getString(R.string.detail), true, true)));
        } else {
            // App not running: launch it and hand the message over
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.pelrirex.ihaicang");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle extras = new Bundle();
            extras.putSerializable("message", message);
            // The message sits in its own Bundle, so the launched activity must read the
            // receivables extra first and then message inside it.
            launchIntent.putExtra("receivables", extras);
            context.startActivity(launchIntent);
        }


    }
}
