/*
 * Set on the loading root by applyState in the DEFAULT state; a click calls notifyRetry with the
 * state code captured at creation, so the reload listener hears which failure is being retried.
 */
package com.pelrirex.ihaicang.ui.loading;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final LoadingPage.LoadingHolder holder;
    private final int stateCode;

    private RetryClickListener(LoadingPage.LoadingHolder holder, int stateCode) {
        this.holder = holder;
        this.stateCode = stateCode;
    }

    public static View.OnClickListener create(LoadingPage.LoadingHolder holder, int stateCode) {
        return new RetryClickListener(holder, stateCode);
    }

    @Override
    public void onClick(View v) {
        holder.notifyRetry(stateCode, v);
    }
}
