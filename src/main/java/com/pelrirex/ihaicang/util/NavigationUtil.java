/*
 * Central place for starting screens: it starts BaseActivity subclasses through a click throttle
 * keyed on the target class, and opens URLs in WebActivity with or without interception. It also
 * hands coordinates to any app that handles geo URIs, and starts any class with optional intent
 * flags.
 */
package com.pelrirex.ihaicang.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.module.BaseActivity;
import com.pelrirex.ihaicang.ui.module.web.WebActivity;
import com.pelrirex.ihaicang.ui.webgroup.WebGroup;
import com.pelrirex.listgroup.log.LogUtil;

/**
 * desc: 路由跳转
 */
public class NavigationUtil {

    public static boolean startActivity(Context context, Class<? extends BaseActivity> clazz) {
        return startActivity(context, clazz, null);
    }


    /***
     * 路由跳转方法
     */
    public static boolean startActivity(Context context, Class<? extends BaseActivity> clazz, Bundle bundle) {
        return startActivity(context, clazz, bundle, 0);
    }

    /***
     * 跳转方法，防止重复点击
     *
     * @param requestCode 非0时以startActivityForResult启动，
     *                    退出时在onActivityResult()中返回该值
     * @return 是否发起了跳转
     */
    public static boolean startActivity(Context context, Class<? extends BaseActivity> clazz, Bundle bundle, int requestCode) {

        //  重复点击时不跳转
        if (ClickThrottle.isRepeatClick(clazz)) {
            // Returns false and drops the intent when the same target class was started within the
            // last 500 ms.
            return false;
        } else {
            Intent intent = new Intent(context, clazz);

            if (bundle != null) {
                intent.putExtras(bundle);
            }

            // A nonzero request code casts the context to BaseActivity, so a result can only be
            // requested from an activity context; zero uses the plain Context start.
            if (requestCode != 0) {
                ((BaseActivity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }

            return true;
        }
    }


    /***
     * 打开网页，默认拦截url
     */
    public static void openWebPage(Context context, String url, String s, boolean whitelistEnabled, boolean leftClickFinishAble) {

        // Titles the page with the detail string resource and sets isAllSubTextZoomTheSame;
        // isIntercept stays as the WebEntity constructor leaves it, which is the only difference
        // from openWebPageNoIntercept.
        WebEntity webEntity = new WebEntity(WebGroup.ContentType.URL, url, AppContext.getInstance().getString(R.string.detail), whitelistEnabled, leftClickFinishAble);
        webEntity.isAllSubTextZoomTheSame = true;
        // The throttle keys on WebActivity, so a second page opened within 500 ms of the first is
        // silently skipped whatever its URL.
        NavigationUtil.startActivity(context, WebActivity.class, WebActivity.createArguments(webEntity));
    }

    /***
     * 打开网页，不拦截url
     */
    public static void openWebPageNoIntercept(Context context, String url, String s, boolean whitelistEnabled, boolean leftClickFinishAble) {

        WebEntity webEntity = new WebEntity(WebGroup.ContentType.URL, url, AppContext.getInstance().getString(R.string.detail), whitelistEnabled, leftClickFinishAble);
        webEntity.isAllSubTextZoomTheSame = true;
        webEntity.isIntercept = false;
        NavigationUtil.startActivity(context, WebActivity.class, WebActivity.createArguments(webEntity));
    }



    public static void openMap(Context context, String latitude, String longitude, String locationName) {
        LogUtil.d("jumpToMap", "latitude:" + latitude + ";longitude:" + longitude);
        // Builds a query such as "geo:0,0?q=31.0,121.0,Name", with latitude, longitude and name
        // joined by commas as given.
        Uri uri = Uri.parse("geo:0,0?q=" + latitude + "," + longitude + "," + locationName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            // When no installed app handles the URI, startActivity throws
            // ActivityNotFoundException, which is caught here to show a toast instead.
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast("暂未安装该地图^");
        }
    }


    /**
     * Skips the click throttle; a flags value of -1 leaves the intent's flags unset, and the
     * method always returns true.
     */
    public static boolean startActivityWithFlags(Context context, Class clazz, int flags, Bundle bundle) {
        Intent intent = new Intent(context, clazz);

        if (flags != -1)
            intent.setFlags(flags);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        return true;
    }
}
