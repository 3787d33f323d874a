/*
 * Forwards the loading page's reload callback to FindFragment.onRetry, passing the position
 * unchanged and holding a strong reference to the fragment.
 */
package com.pelrirex.ihaicang.ui.module.found;

import com.pelrirex.listgroup.loading.OnReloadListener;

final class RetryListener implements OnReloadListener {
    private final FindFragment fragment;

    private RetryListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    public static OnReloadListener of(FindFragment fragment) {
        return new RetryListener(fragment);
    }

    @Override
    public void onReload(int position) {
        fragment.onRetry(position);
    }
}
