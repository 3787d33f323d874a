/*
 * Starts the package installer when the download whose id is stored under KEY_APK_PACKAGE_ID
 * completes, after storing false under KEY_DOWNLOAD_STATE; broadcasts for any other download id
 * are ignored.
 */
package com.pelrirex.ihaicang.ui.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelrirex.ihaicang.data.PrefsStore;

public class AppDownLoadBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        long lastId = (Long) PrefsStore.get("KEY_APK_PACKAGE_ID", 0L);
        // Only a matching id passes, so completions of unrelated downloads do nothing.
        if (lastId == id) {
            PrefsStore.put(context, "KEY_DOWNLOAD_STATE", false);
            // Any failure while resolving the file URI or launching the installer is printed and
            // swallowed here.
            try {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(downloadManager.getUriForDownloadedFile(id), "application/vnd.android.package-archive");
                // A receiver's context is not an Activity, so starting an activity from it needs a
                // new task.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
