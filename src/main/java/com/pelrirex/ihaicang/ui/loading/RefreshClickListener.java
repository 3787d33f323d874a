/*
 * Click handler for the error layout's refresh button: it calls the holder's notifyRefresh, which
 * reloads only when a reload listener is set.
 */
package com.pelrirex.ihaicang.ui.loading;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    private final LoadingPage.LoadingHolder holder;

    private RefreshClickListener(LoadingPage.LoadingHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(LoadingPage.LoadingHolder holder) {
        return new RefreshClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.notifyRefresh(v);
    }
}
