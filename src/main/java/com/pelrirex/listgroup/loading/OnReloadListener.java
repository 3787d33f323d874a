package com.pelrirex.listgroup.loading;

/**
 * Told when the user asks to load again after the state with the given code was shown.
 */
public interface OnReloadListener {
    void onReload(int code);
}
