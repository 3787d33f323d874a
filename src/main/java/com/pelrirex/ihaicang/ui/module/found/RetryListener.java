package com.pelrirex.ihaicang.ui.module.found;

import com.pelrirex.listgroup.loading.OnRetryListener;

/**
 * Forwards retry callbacks to the fragment's package-private onRetry, keeping that method off the
 * public surface.
 */
final class RetryListener implements OnRetryListener {
    private final FindFragment fragment;

    private RetryListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    public static OnRetryListener of(FindFragment fragment) {
        return new RetryListener(fragment);
    }

    @Override
    public void onRetry(int position) {
        fragment.onRetry(position);
    }
}
