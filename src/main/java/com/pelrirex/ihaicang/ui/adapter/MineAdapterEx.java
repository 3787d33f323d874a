/*
 * Lists a caller-supplied List<Topic> as InteractView rows, followed by one load-more footer. It
 * wires the same like, delete and image-tap actions as the topic list adapter, and reports results
 * through a static MineActionListener. The header-adapter base calls the content create and bind
 * overrides, which forward to createHolder and bindHolder. getContentCount reads the stored list
 * directly. The footer is a LoadMoreHolder whose state the screen drives through showLoading,
 * hideLoadMore and showNoMore.
 */
package com.pelrirex.ihaicang.ui.adapter;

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

import com.pelrirex.network.ApiException;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.ihaicang.manager.TopicManager;
import com.pelrirex.ihaicang.manager.UserManager;
import com.pelrirex.ihaicang.model.ImageInfo;
import com.pelrirex.ihaicang.model.Topic;
import com.pelrirex.ihaicang.ui.dialog.CommonDialog;
import com.pelrirex.ihaicang.ui.module.interact.LoginActivity;
import com.pelrirex.ihaicang.ui.module.main.content.ImageDetailActivity;
import com.pelrirex.ihaicang.ui.widget.InteractView;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.listgroup.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class MineAdapterEx extends RecyclerViewHeaderAdapter{
    /**
     * This field is static, so setListener on any instance replaces the listener for every
     * MineAdapterEx and every holder.
     */
    public static MineActionListener listener;

    private LoadMoreHolder loadMoreHolder;

    /**
     * This is the caller's own list object, stored without a copy, so the caller's changes to it
     * show up in getContentCount and bindHolder.
     */
    private List<Topic> topics;

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SuperHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public MineAdapterEx(Context context, List<Topic> topics) {
        super(context);
        this.topics = topics;

        // The footer is added in the constructor and fetched back as footer 0, which works because
        // it is the only footer added here.
        addFooter(new ViewTypeHolder(1, new LoadMoreHolder(LayoutInflater.from(context).inflate(R.layout.mine_load_more,null))));
        // The cast holds because the only footer added is a LoadMoreHolder.
        loadMoreHolder = (LoadMoreHolder) getFooter(0).holder;
    }

    public void showLoading() { loadMoreHolder.showLoading(); }

    /**
     * This maps to the failed state, which blanks the footer's children; it has no effect before
     * showLoading has been called once.
     */
    public void hideLoadMore() { loadMoreHolder.showLoadFailed(); }

    public void showNoMore() { loadMoreHolder.showLoadComplete(); }


    @Override
    public int getContentCount() {
        // The count covers only topics; the footer is not included.
        return topics.size();
    }


    public SuperHolder createHolder(ViewGroup parent, int viewType) {
        // The view uses the parent's Context, not the adapter's.
        InteractView interactView = new InteractView(parent.getContext(), null);
       return new ViewHolder(interactView);
    }

    public void bindHolder(SuperHolder holder, int position) {
        // position is the content index into topics, and the listener closures keep it for
        // onTopicLiked and onTopicDeleted.
        holder.bind(topics.get(position), position);
    }

    public void setListener(MineActionListener listener) {
        this.listener = listener;
    }

    /**
     * 交互
     */
    public interface MineActionListener {
        void onUserInvalid();
        void onTopicLiked(Topic topic, int position);
        void onTopicDeleted(int position);
    }

    public static class SuperHolder extends RecyclerView.ViewHolder {
        public SuperHolder(View itemView) {
            super(itemView);
        }
        /**
         * LoadMoreHolder also extends SuperHolder, so a bind call on the footer does nothing.
         */
        public void bind(Topic topic, int position){}
    }


    public static class ViewHolder extends SuperHolder {
        private InteractView interactView;

        public ViewHolder(View itemView) {
            super(itemView);
            interactView = (InteractView) itemView;
        }

        @Override
        public void bind(final Topic topic, final int position) {
            interactView.setArticle(topic.content);
            interactView.setPraise(topic.hasLiked.equals("1"));
            interactView.setPraiseNum(topic.likeNum);
            interactView.setImage(topic.imgList);
            // Unlike the topic list adapter, this row passes the anonymous flag and the date to
            // the view and sets no avatar or nickname.
            interactView.setAnonymous(topic.isAnonymous == 1);
            interactView.setDate(topic.createTime);
            interactView.setDeleteVisible(topic.belongToCurrentUser.equals("1"));

            interactView.setListener(new InteractView.InteractListener() {
                @Override
                public void onReplyClick(String message, String disCentreId) {
                    // A reply tap only shows a fixed toast; no request is sent.
                    ToastUtil.showToast("回复");
                }

                @Override
                public void onCommentsClick(View view) {
                    if(listener == null) {
                    }
                }

                @Override
                public void onPraiseClick() {
                    // A request is sent only if the view does not already show the topic as liked
                    // and a user is logged in. A tap on an already liked topic by a logged-in user
                    // does nothing.
                    if(!interactView.getPraise() && UserManager.getInstance().isLoggedIn()) {
                        TopicManager.getInstance().likeTopic(topic.topicId).subscribe(new ResultSubscriber<ApiResponse>() {
                            @Override
                            public void onRequestStart() {
                            }

                            @Override
                            public void onApiError(ApiException e) {
                                // Every error is shown; code 40013 also triggers listener.onUserInvalid().
                                ToastUtil.showToast(e.message);
                                if(e.code == 40013){
                                    listener.onUserInvalid();
                                }
                            }

                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                interactView.setPraise(true);
                                // likeNum must be a decimal integer string. For example, "7"
                                // becomes "8" in both the view and the Topic held in topics, so a
                                // rebind keeps the new count.
                                int num = Integer.parseInt(topic.likeNum);
                                interactView.setPraiseNum(String.valueOf(num + 1));
                                topic.likeNum = String.valueOf(num + 1);
                                topic.hasLiked = "1";
                                listener.onTopicLiked(topic, position);
                            }
                        });
                    }
                    // This runs independently of the check above, so any logged-out tap opens
                    // LoginActivity.
                    if(!UserManager.getInstance().isLoggedIn()){
                        NavigationUtil.startActivity(itemView.getContext(), LoginActivity.class);
                    }
                }

                @Override
                public void onDeleteClick() {
                    // The request is sent only from onConfirm, and cancelling does nothing.
                    CommonDialog.CommonDialogParams params = new CommonDialog.CommonDialogParams(
                            AppContext.getInstance().getString(R.string.remind_delete),
                            AppContext.getInstance().getString(R.string.button_cancel),
                            AppContext.getInstance().getString(R.string.button_sure_delete));
                    CommonDialog.showDialog(itemView.getContext(), params, new CommonDialog.CommonDialogListener() {
                        @Override
                        public void onConfirm() {
                            TopicManager.getInstance().deleteTopic(topic.topicId).subscribe(new ResultSubscriber<ApiResponse>() {
                                @Override
                                public void onRequestStart() {

                                }

                                @Override
                                public void onApiError(ApiException e) {
                                    ToastUtil.showToast(e.message);
                                    if(e.code == 40013){
                                        // This goes through the shared static listener.
                                        listener.onUserInvalid();
                                    }
                                }

                                @Override
                                public void onSuccess(ApiResponse apiResponse) {
                                    ToastUtil.showToast(apiResponse.msg);
                                    // position is the one captured at bind time and is reported
                                    // through onTopicDeleted after a confirmed delete.
                                    listener.onTopicDeleted(position);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

                @Override
                public void onImageClick(int index) {
                    // Each URL becomes an ImageInfo with only originUrl set, keeping the order of
                    // imgList. The tapped index is passed along with the list.
                    List<String> imgList = topic.imgList;
                    ArrayList<ImageInfo> imageInfoList = new ArrayList<>();

                    for (String url: imgList) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.originUrl = url;
                        imageInfoList.add(imageInfo);
                    }

                    NavigationUtil.startActivity(itemView.getContext(), ImageDetailActivity.class, ImageDetailActivity.createArguments(imageInfoList, index,false,false));
                }
            });
        }


    }

    /**
     * state is 0 after construction, 1 after showLoading, 2 after showLoadComplete and 3 after
     * showLoadFailed. idle and loadedAll decide whether a failure is shown and whether
     * updateAnimation spins the icon.
     */
    public static class LoadMoreHolder extends SuperHolder {
        private ViewGroup container;
        private ImageView icon;
        private TextView label;
        private Animation rotateAnim;
        protected int state = 0;
        /**
         * idle stays true until the first showLoading call, and nothing in this class sets it
         * back. Until then, showLoadFailed is ignored.
         */
        protected boolean idle = true;
        /**
         * loadedAll is set by showLoadComplete and cleared by showLoadFailed. While it is true,
         * updateAnimation does not restart the spin.
         */
        private boolean loadedAll;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView;
            icon = (ImageView) container.findViewById(R.id.img_more);
            label = (TextView) container.findViewById(R.id.tv_more);
            rotateAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.rotate);
            // The linear interpolator keeps the rotation speed constant instead of easing.
            rotateAnim.setInterpolator(new LinearInterpolator());
            this.state = 0;
            // Any animation on a visible icon is cleared, and all children start invisible, so the
            // footer takes up space but shows nothing.
            updateAnimation(true);
            setChildrenVisible(false);
        }

        public void setChildrenVisible(boolean visible) {
            for (int i = 0; i < container.getChildCount(); i++) {
                // INVISIBLE is used rather than GONE, so the children keep their layout space and
                // the footer height stays the same.
                container.getChildAt(i).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }

        public void showLoading() {
            idle = false;
            // This guard means repeated calls while already loading do not reset the text or the
            // animation. From states 0, 2 or 3, the footer is shown again.
            if(state != 1) {
                state = 1;
                setChildrenVisible(true);
                container.setVisibility(View.VISIBLE);
                label.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                icon.setAnimation(rotateAnim);
                label.setText(label.getContext().getString(R.string.load_more_ing));
            }
        }

        public void showLoadComplete() {
            // The icon is removed (GONE) and the label shows load_more_over. Because the state is
            // now 2, a later showLoading shows loading again.
            state = 2;
            label.setText(label.getContext().getString(R.string.load_more_over));
            icon.clearAnimation();
            icon.setVisibility(View.GONE);
            loadedAll = true;
            container.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
        }

        public void showLoadFailed() {
            // When neither early return applies, showLoading runs first (setting state 1 if
            // needed), then the state is set to 3 and the children are made invisible. The footer
            // ends up blank but keeps its space, and because the state is 3, the next showLoading
            // passes its guard.
            if(state == 3 || idle)
                return;
            loadedAll = false;
            showLoading();
            state = 3;
            setChildrenVisible(false);
        }

        public void updateAnimation(boolean reset) {
            // This does nothing while the icon is not visible, for example after showLoadComplete
            // has set it to GONE.
            if(icon.getVisibility() != View.VISIBLE)
                return;
            if(reset)
                icon.clearAnimation();
            else if(!loadedAll && !idle) {
                icon.startAnimation(rotateAnim);
            }
        }
    }

}
