package com.pelrirex.ihaicang.ui.loading;

/**
 * Posted by showError six seconds after the no-network banner appears.
 */
final class HideAnimationTask implements Runnable {
    private final LoadingPage.LoadingHolder holder;

    private HideAnimationTask(LoadingPage.LoadingHolder holder) {
        this.holder = holder;
    }

    public static Runnable create(LoadingPage.LoadingHolder holder) {
        return new HideAnimationTask(holder);
    }

    @Override
    public void run() {
        holder.stopAnimation();
    }
}
