/*
 * Extends the list adapter with one footer row that shows load-more progress. The row count is the
 * data size plus one, and the last position gets the footer type, so subclasses create and bind
 * only data rows through createItemViewHolder and onBindItem. The adapter keeps the most recently
 * created footer holder and forwards the LoadMoreAdapter footer calls to it. Attach and detach
 * callbacks stop and restart the footer's spinning icon as it scrolls in and out of view.
 */
package com.pelrirex.listgroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrirex.listgroup.R;

/**
 * recyclerview for load more adapter
 *
 */
public abstract class LoadMoreRecycleAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerAdapter<T,VH> {

    /**
     * View type of the footer row; a data row whose type from the parent equals -2 would also be
     * taken for the footer.
     */
    public static final int TYPE_FOOT_LOAD_MORE = -2;

    //加载更多条目的holder
    private LoadMoreHolder loadMoreHolder;

    public LoadMoreRecycleAdapter(Context context) {
        super(context);
    }

    public abstract void onBindItem(VH holder, int position);

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    //多1个加载更多条目
    @Override
    public int getItemCount() {
        // An empty list shows no footer at all; for example 3 items give 4 rows, with the footer
        // at position 3.
        return super.getItemCount() == 0 ? 0 : super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == this.getItemCount() - 1) {
            return TYPE_FOOT_LOAD_MORE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder;
        if (viewType == TYPE_FOOT_LOAD_MORE) {
            // Inflated without a parent and kept in loadMoreHolder, replacing any earlier footer
            // holder, so the footer calls reach only the latest one; the cast to VH is unchecked.
            holder = (VH) (loadMoreHolder = new LoadMoreHolder(LayoutInflater
                    .from(context).inflate(R.layout.footer_loadmore ,null)));
        } else {
            holder = createItemViewHolder(parent, viewType);
        }
        return holder;
    }

    public boolean isLoadMoreType(int viewType) {
        return viewType == TYPE_FOOT_LOAD_MORE;
    }

    @Override
    public void bindItem(VH holder, int position) {
        if (getItemViewType(position) != TYPE_FOOT_LOAD_MORE) {
            onBindItem(holder, holder.getAdapterPosition());
        }
    }

    @Override
    public void showLoadMore() {
        // Footer calls made before any footer holder has been created are dropped.
        if (loadMoreHolder != null) {
            loadMoreHolder.showLoading();
        }
    }

    @Override
    public void showLoadMoreOver() {
        if (loadMoreHolder != null) {
            loadMoreHolder.showOver();
        }
    }

    @Override
    public void hideLoadMore() {
        if (loadMoreHolder != null) {
            loadMoreHolder.hide();
        }
    }

    @Override
    public void showLoadMoreError(int errorCode) {
        if (loadMoreHolder != null) {
            loadMoreHolder.showError(errorCode);
        }
    }

    /**
     * 用于处理列表滚动时的加载动画，使得更加平滑
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restart spinning when the footer scrolls back into view, unless loading has finished or
        // failed or never began.
        if (holder instanceof LoadMoreHolder) {
            ((LoadMoreHolder) holder).updateAnimation(false);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clear the animation while the footer is off screen.
        if (holder instanceof LoadMoreHolder) {
            ((LoadMoreHolder) holder).updateAnimation(true);
        }
    }

    /**
     * 加载更多类型
     */
    public static class LoadMoreHolder extends RecyclerView.ViewHolder {

        /**
         * 0 initial, 1 loading, 2 finished or failed, 3 hidden after loading; idle stays true
         * until showLoading first runs.
         */
        protected int state = 0;

        //is in idle or busy
        protected boolean idle = true;

        private ViewGroup root;

        private ImageView icon;

        private TextView text;

        private Animation rotateAnim;

        /**
         * Set by showError and showOver so a later attach does not restart the spin; hide clears
         * it.
         */
        private boolean stopped;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            this.root = (ViewGroup) itemView;
            this.icon = (ImageView) root.findViewById(R.id.img_more);
            this.text = (TextView) root.findViewById(R.id.tv_more);
            rotateAnim = AnimationUtils.loadAnimation(itemView.getContext(),R.anim.rotate);
            rotateAnim.setInterpolator(new LinearInterpolator());
            this.state = 0;
            // Starts with no animation and all children invisible, so the footer takes its space
            // but shows nothing until showLoading.
            updateAnimation(true);
            this.setChildrenVisible(false);
        }

        /**
         * set all children's visibility in the root view
         */
        public void setChildrenVisible(boolean visible) {
            for (int i =0; i < root.getChildCount(); i ++) {
                // INVISIBLE rather than GONE keeps each child's space in the layout.
                root.getChildAt(i).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }

        public void showLoading() {
            idle = false;
            // Repeated calls while already loading leave the text and animation untouched.
            if (state != 1) {
                state = 1;
                setChildrenVisible(true);
                this.root.setVisibility(View.VISIBLE);
                this.text.setVisibility(View.VISIBLE);
                this.icon.setVisibility(View.VISIBLE);
                this.icon.setAnimation(rotateAnim);
                this.text.setText(text.getContext().getString(R.string.load_more_ing));
            }
        }

        public void showError(int errorCode) {
            state = 2;
            // The load_more_error string is formatted with the error code.
            this.text.setText(String.format(text.getContext().getString(R.string.
                    load_more_error), errorCode));
            this.icon.clearAnimation();
            // With the icon GONE, updateAnimation leaves it alone on later attach and detach.
            this.icon.setVisibility(View.GONE);
            stopped = true;
            this.root.setVisibility(View.VISIBLE);
            this.text.setVisibility(View.VISIBLE);
        }

        public void showOver() {
            state = 2;
            this.text.setText(text.getContext().getString(R.string.load_more_over));
            this.icon.clearAnimation();
            this.icon.setVisibility(View.GONE);
            stopped = true;
            this.root.setVisibility(View.VISIBLE);
            this.text.setVisibility(View.VISIBLE);
        }

        public void hide() {
            // Hides only after loading has started, and only once until showLoading runs again.
            if (state == 3 || idle) {
                return;
            }
            stopped = false;
            // From a finished or error state this resets text and icon to loading and sets state
            // 1, then state 3 and invisible children take over; from state 1 showLoading does
            // nothing here.
            showLoading();
            state = 3;
            this.setChildrenVisible(false);
        }

        public void updateAnimation(boolean onDetach) {
            // After hide the icon is INVISIBLE and after showOver or showError it is GONE, so
            // neither case starts or clears anything.
            if (icon.getVisibility() == View.VISIBLE) {
                if (onDetach) {
                    icon.clearAnimation();
                } else {
                    if (!stopped && !idle) {
                        icon.startAnimation(rotateAnim);
                    }
                }
            }
        }

    }
}
