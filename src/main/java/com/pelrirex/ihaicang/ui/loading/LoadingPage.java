/*
 * Puts a loading view over a container and later shows a result state in that same view.
 * setLoading(true) hides the container's children and adds the loading view, inflating it and
 * building a LoadingHolder on first use; setLoading(false) removes it and shows the children
 * again. The holder switches between spinner or text, an image error layout and a sliding
 * no-network banner, and hands retry or refresh clicks to the stored OnReloadListener.
 */
package com.pelrirex.ihaicang.ui.loading;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.listgroup.loading.BaseLoadingPage;
import com.pelrirex.listgroup.loading.OnReloadListener;
import com.pnikosis.materialishprogress.ProgressWheel;

public class LoadingPage extends BaseLoadingPage {
    protected boolean loading;
    protected View loadingView;
    protected LoadingHolder holder;
    /**
     * Kept here so that a listener set before the holder exists is handed to it when the holder is
     * created.
     */
    protected OnReloadListener reloadListener;

    public LoadingPage(Context context) {
        super(context);
    }

    @Override
    public void setLoading(ViewGroup view, boolean show) {
        loading = show;
        if (show) {
            if (loadingView == null) {
                // Inflated with a null parent, so the layout params come from the addView call
                // below rather than from the XML root.
                loadingView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_loading_page_xinxin, null);
                holder = new LoadingHolder(loadingView);
                holder.showMessage(true, null);
                holder.setListener(reloadListener);
            }

            // 让所有内容都不可见
            for (int i = 0; i < view.getChildCount(); i++)
                view.getChildAt(i).setVisibility(View.INVISIBLE);

            // add loading layout
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Added after the loop, so the loading view is the only visible child; calls must
            // alternate with setLoading(false), since adding a view that still has a parent throws
            // IllegalStateException.
            view.addView(loadingView, params);
        } else {
            // Removed before the loop, so the loading view is not made visible; every remaining
            // child becomes VISIBLE, even one that was INVISIBLE or GONE before loading began.
            view.removeView(loadingView); // hide loading layout
            // 让所有内容都可见
            for (int i = 0; i < view.getChildCount(); i++)
                view.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void showProgress(Context context, boolean show) {
        if (holder != null)
            holder.showMessage(true, null);
    }

    @Override
    public void showState(int code) {

    }

    @Override
    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
        if (holder != null)
            holder.setListener(listener);
    }

    @Override
    public boolean handlesState(int code) {
        return false;
    }

    @Override
    public void showEmpty() {

    }

    public LoadingHolder getHolder() {
        return holder;
    }

    public class LoadingHolder {
        LoadingState state;
        int stateCode;
        /**
         * Set true by applyState and false by notifyRetry or notifyRefresh just before the reload.
         */
        boolean active;
        private View root;
        RelativeLayout defaultLayout;
        RelativeLayout errorLayout;
        LinearLayout noNetworkLayout;
        ProgressWheel progressWheel;
        TextView messageView;
        TextView refreshButton;
        ImageView loadImage;
        TextView loadMessage;
        OnReloadListener listener;
        ObjectAnimator animator;

        /**
         * Built with the no-argument constructor, so it is bound to the Looper of the thread that
         * creates the holder, the one calling setLoading.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Message 1 is sent only by showError, right after it assigns animator, so
                        // animator is set whenever this runs.
                        animator.start();
                        break;

                }
            }
        };

        public void setBackground(int backgroundRes) {
            if (backgroundRes != 0)
                root.setBackgroundResource(backgroundRes);
        }

        public LoadingHolder(View view) {
            this.root = view;
            defaultLayout = (RelativeLayout) view.findViewById(R.id.rlDefault);
            progressWheel = (ProgressWheel) view.findViewById(R.id.progress);
            messageView = (TextView) view.findViewById(R.id.tv_msg);

            errorLayout = (RelativeLayout) view.findViewById(R.id.rlLive);
            noNetworkLayout = (LinearLayout) view.findViewById(R.id.llNoNetwork);
            loadImage = (ImageView) view.findViewById(R.id.ivLoadImg);
            loadMessage = (TextView) view.findViewById(R.id.tvLoadMsg);
            refreshButton = (TextView) view.findViewById(R.id.btnLoadRefresh);
        }

        /**
         * Records the code and marks the holder active, then picks the display by state: SEARCH
         * and IHAICANG show the image error layout, DEFAULT shows coloured text with the whole
         * root clickable to retry, and WEB_GREY_BACKGROUND only records.
         */
        public void applyState(LoadingState state, int stateCode, StateMessage message) {
            this.state = state;
            this.stateCode = stateCode;
            this.active = true;
            switch (state) {
                case SEARCH:
                case IHAICANG:
                    showError(message.getMessage(), message.getImageRes());
                    break;
                case DEFAULT:
                    showMessageColor(false, message.getMessage(), message.getColorRes());
                    // The listener captures stateCode now; a later applyState replaces it on the
                    // same root with a new code.
                    root.setOnClickListener(RetryClickListener.create(this, stateCode));
                    break;

            }
        }

        /**
         * Does nothing without a listener; otherwise it returns to the spinner first, so progress
         * is already showing when onReload is called.
         */
        void notifyRetry(int stateCode, View v) {
            if (listener != null) {
                active = false;
                showMessage(true, null);
                listener.onReload(stateCode);
            }

        }

        /**
         * Chooses by the stateCode saved in applyState, not by an argument: 65793 slides in the
         * banner and ignores message and image, 1004 shows image and text without a refresh
         * button, any other code adds the button.
         */
        public void showError(String message, int resource) {
            defaultLayout.setVisibility(View.INVISIBLE);
            switch (stateCode) {
                case 65793:
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.INVISIBLE);
                    // The banner starts 200 pixels above its place and moves down to 0 over one
                    // second.
                    animator = ObjectAnimator.
                            ofFloat(noNetworkLayout, "translationY", -200, 0).setDuration(1000);
                    // Started through the handler, so the animation begins on the handler's
                    // thread.
                    handler.sendEmptyMessage(1);
                    // After six seconds HideBannerTask slides the banner back up.
                    handler.postDelayed(HideBannerTask.create(this), 1000 * 6);
                    break;
                case 1004:
                    errorLayout.setVisibility(View.VISIBLE);
                    noNetworkLayout.setVisibility(View.INVISIBLE);
                    loadImage.setImageResource(resource);
                    loadMessage.setText(message);
                    refreshButton.setVisibility(View.INVISIBLE);
                    break;
                default:
                    errorLayout.setVisibility(View.VISIBLE);
                    noNetworkLayout.setVisibility(View.INVISIBLE);
                    loadImage.setImageResource(resource);
                    loadMessage.setText(message);
                    refreshButton.setVisibility(View.VISIBLE);
                    refreshButton.setOnClickListener(RefreshClickListener.create(this));
                    break;

            }
        }

        final void hideBanner() {
            // Reverses the entry animation from 0 back to 200 pixels up; the banner's visibility
            // is left as it is.
            ObjectAnimator.
                    ofFloat(noNetworkLayout, "translationY", 0, -200).setDuration(1000).start();
        }

        void notifyRefresh(View v) {
            if (listener != null) {
                this.active = false;
                showMessage(true, null);
                listener.onReload(stateCode);
            }

        }

        public void showMessage(final boolean ifloading, String msg) {
            showMessageColor(ifloading, msg, 0);
        }

        public void showMessageColor(final boolean ifloading, String msg, int color) {
            showContent(ifloading, msg, color, 0);
        }

        /**
         * Shows the default layout and hides the other two; with ifloading true only the wheel
         * shows, and msg and msgcolor are ignored.
         */
        public void showContent(final boolean ifloading, String msg, int msgcolor, int clickcolor) {

            defaultLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.INVISIBLE);
            noNetworkLayout.setVisibility(View.INVISIBLE);
            if (ifloading == false) {
                messageView.setVisibility(View.VISIBLE);
                progressWheel.setVisibility(View.GONE);

                messageView.setText(msg);
                if (msgcolor != 0) {
                    // msgcolor is first read as a colour resource id; if that lookup throws, it is
                    // used as a raw colour value instead.
                    try {
                        messageView.setTextColor(messageView.getResources().getColor(msgcolor));
                    } catch (Exception e) {
                        messageView.setTextColor(msgcolor);
                    }
                }
            } else {
                messageView.setVisibility(View.GONE);
                progressWheel.setVisibility(View.VISIBLE);
            }
        }

        public void setListener(OnReloadListener l) {
            listener = l;
        }

    }
}
