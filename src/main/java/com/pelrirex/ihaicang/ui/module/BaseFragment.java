/*
 * Base fragment that builds its whole view in onCreate rather than in onCreateView. After
 * super.onCreate it calls prepareArguments, createContentView, initViews, initListeners and
 * loadData in that order, so loadData runs before the view is attached. onCreateView only returns
 * the stored view. onDestroy releases the loading dialog and clears the main-thread handler.
 */
package com.pelrirex.ihaicang.ui.module;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    private View contentView;
    private Handler mainHandler;
    private LoadingHelper loadingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mainHandler = new Handler(Looper.getMainLooper());
        loadingHelper = new LoadingHelper(getActivity());
        super.onCreate(savedInstanceState);

        prepareArguments();
        contentView = createContentView(LayoutInflater.from(getActivity()));
        initViews();
        initListeners();
        loadData();
    }

    public abstract View createContentView(LayoutInflater inflater);

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the single view built in onCreate, ignoring container and saved state.
        return contentView;
    }

    public LoadingHelper getLoadingHelper() {
        return loadingHelper;
    }

    public void prepareArguments() {

    }

    /**
     * Drops every pending callback and message, then nulls the handler so a second call does
     * nothing.
     */
    public void clearHandler() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    @Override
    public void onDestroy() {
        if (loadingHelper != null) {
            loadingHelper.release();
            loadingHelper = null;
        }
        clearHandler();
        super.onDestroy();
    }

}
