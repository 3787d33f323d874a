/*
 * Places a phone call directly with ACTION_CALL when CALL_PHONE is granted; otherwise it only asks
 * for the permission, so the caller has to dial again after the user grants it.
 */
package com.pelrirex.ihaicang.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

public class CallUtil {

    public static void dial(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CALL_PHONE};
            // The hosting Activity's permission-result callback receives request code 1 for this
            // request.
            ActivityCompat.requestPermissions(activity,
                    permissions,
                    1);
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE);
        } else {//有权限了去放肆吧。
            activity.startActivity(intent);
        }
    }
}
