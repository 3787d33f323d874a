/*
 * Splash screen that waits one second and then routes once: on first install to GuideActivity;
 * when started with a "receivables" bundle to HomeActivity on the LIFE tab and then a WebActivity
 * for the pushed message's URL; otherwise to MovingActivity. Every branch finishes the splash. The
 * wait is an empty Observable delayed on the io scheduler, completed on the main thread and bound
 * to the activity lifecycle.
 */
package com.pelrirex.ihaicang.ui.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.ihaicang.data.PrefsStore;
import com.pelrirex.ihaicang.model.PushMessage;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.module.main.HomeActivity;
import com.pelrirex.ihaicang.ui.module.main.HomeTab;
import com.pelrirex.ihaicang.ui.module.main.MovingActivity;
import com.pelrirex.ihaicang.ui.module.web.WebActivity;
import com.pelrirex.ihaicang.ui.webgroup.WebGroup;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.listgroup.log.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LaunchActivity extends BaseActivity {
    private ImageView backgroundImage;
    private View contentView;

    @Override
    public View createContentView(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.activity_launch, null);
        backgroundImage = (ImageView) contentView.findViewById(R.id.ivBackground);
        return contentView;
    }

    @Override
    public void initViews() {
        LogUtil.d("tag", "1" + "" + null);
        // Only the completion callback acts; empty emits no items and errors are ignored.
        Observable.empty().delay(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(
                object -> {

                }, throwable -> {

                }, () -> {
                    onDelayFinished();
                });
    }

    final void onDelayFinished() {
        routeByState();
    }

    private void routeByState() {
        Bundle args = getIntent().getBundleExtra("receivables");
        // The flag defaults to true when unset and is written false before navigating, so the
        // guide appears only on the first launch after install.
        boolean firstInstall = (Boolean) PrefsStore.get("KEY_FIRST_INSTALL", true);
        if (firstInstall) {
            PrefsStore.put("KEY_FIRST_INSTALL", false);
            NavigationUtil.startActivity(this, GuideActivity.class);
            this.finish();
        } else if (args != null) {
            // Home is started before the web page, so the web page lands on top of Home.
            NavigationUtil.startActivity(this, HomeActivity.class, HomeActivity.createPositionArgs(HomeTab.LIFE));
            // The bundle must carry a PushMessage under "message"; its url goes into a URL-type
            // WebEntity titled with the detail string.
            PushMessage message = (PushMessage) getIntent().getBundleExtra("receivables").getSerializable("message");
            NavigationUtil.startActivity(this, WebActivity.class, WebActivity.createArguments(new WebEntity(WebGroup.ContentType.URL, message.url, AppContext.getInstance().getString(R.string.detail), true, true)));
            this.finish();
        } else {
            NavigationUtil.startActivity(this, MovingActivity.class);
            this.finish();
        }

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public boolean useStatusBarTint() {
        return false;
    }
}
