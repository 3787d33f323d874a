package com.pelrirex.listgroup.loading;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A tip view shown over a container while its content loads, and then in its place when the
 * content is empty or failed to load.
 */
public abstract class BaseLoadingPage {

    /**
     * The context is not kept here; a subclass that needs one must store it itself.
     */
    public BaseLoadingPage(Context context) {
    }

    /**
     * Shows the tip view over the container's children, or removes it again.
     */
    public abstract void setLoading(ViewGroup container, boolean show);

    public abstract boolean isLoading();

    public abstract void showProgress(Context context, boolean show);

    /**
     * Shows the state that an error code stands for.
     */
    public abstract void showState(int code);

    /**
     * Whether showState has something to show for that code.
     */
    public abstract boolean handlesState(int code);

    public abstract void showEmpty();

    public abstract void setOnReloadListener(OnReloadListener listener);
}
