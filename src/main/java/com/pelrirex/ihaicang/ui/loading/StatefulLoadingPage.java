package com.pelrirex.ihaicang.ui.loading;

import android.content.Context;
import android.view.ViewGroup;

import com.pelrirex.listgroup.log.LogUtil;

/**
 * Adds a fixed LoadingState and its message table, so codes from showState map to a message and
 * layout.
 */
public class StatefulLoadingPage extends LoadingPage {
    StateConfig config;
    private LoadingState state;

    public StatefulLoadingPage(Context context, LoadingState state) {
        super(context);
        this.state = state;
        // create config
        config = StateConfigFactory.createConfig(state);
    }

    @Override
    public void setLoading(ViewGroup view, boolean show) {
        super.setLoading(view, show);
        // Only on show, after super has made the holder.
        if (show) {
            if (config.backgroundRes != 0)
                getHolder().setBackground(config.backgroundRes);
        }
    }

    @Override
    public void showState(int code) {
        super.showState(code);
        LogUtil.d(StatefulLoadingPage.class.getSimpleName(), code + "");
        LoadingHolder holder = getHolder();
        StateMessage stateMessage = config.getEntry(code);
        // A code with no entry in a table without a -1 entry, or a page not yet shown by
        // setLoading(..., true), leaves the view as it is.
        if (holder != null && stateMessage != null)
            holder.applyState(state, code, stateMessage);
    }

    @Override
    public void showProgress(Context context, boolean show) {
        super.showProgress(context, show);
    }

    @Override
    public boolean handlesState(int code) {
        // Claims every code; one with no entry gets the -1 entry, where the table has one.
        return true;
    }

    @Override
    public void showEmpty() {
        // Does nothing before setLoading(..., true) has made the holder; WEB_GREY_BACKGROUND has no
        // 1004 entry, and applyState shows nothing for it.
        if (getHolder() != null)
            getHolder().applyState(state, 1004, config.getEntry(1004));
    }


}
