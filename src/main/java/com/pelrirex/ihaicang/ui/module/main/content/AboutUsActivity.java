/*
 * Shows an about screen whose only action is an update button that answers each tap with a fixed
 * toast saying no update is needed. initListeners relies on findView having already stored the
 * button.
 */
package com.pelrirex.ihaicang.ui.module.main.content;

import android.view.LayoutInflater;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.util.ToastUtil;

import java.util.concurrent.TimeUnit;

public class AboutUsActivity extends BaseTitleBarActivity {

    private View updateButton;

    @Override
    public View createBodyView() {
        // Inflating with a null parent means any layout_ attributes on the layout's root view are
        // not applied here.
        return LayoutInflater.from(this).inflate(R.layout.activity_about_us, null);
    }

    @Override
    public void findView(View root) {
        updateButton = root.findViewById(R.id.btnUpdate);
    }

    @Override
    public void onTitleBarCreated(BaseTitleBarActivity.TitleBar titleBar) {
        titleBar.setTitle(R.string.title_bar_text_about_us);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // throttleFirst passes the first tap and drops any further taps for half a second, so a
        // double tap shows one toast. The stream is tied to this screen's lifecycle.
        RxView.clicks(updateButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    showNoUpdateMessage(aVoid);

                });
    }

    /**
     * The click event is ignored. No update check runs, and the message is always the same
     * resource string.
     */
    private void showNoUpdateMessage(Object aVoid) {
        ToastUtil.showToast(getResources().getString(R.string.update_noneedupdate));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
