/*
 * Runnable whose run calls the holder's hideBanner; LoadingHolder posts it with a six-second delay
 * after sliding in the no-network banner.
 */
package com.pelrirex.ihaicang.ui.loading;

final class HideBannerTask implements Runnable {
    private final LoadingPage.LoadingHolder holder;

    private HideBannerTask(LoadingPage.LoadingHolder holder) {
        this.holder = holder;
    }

    public static Runnable create(LoadingPage.LoadingHolder holder) {
        return new HideBannerTask(holder);
    }

    @Override
    public void run() {
        holder.hideBanner();
    }
}
