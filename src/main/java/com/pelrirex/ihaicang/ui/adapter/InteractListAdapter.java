/*
 * Shows Topic items as InteractView rows and turns like, delete and image taps into server calls,
 * a confirm dialog and new screens. createHolder builds a bare InteractView in code, and
 * bindHolder passes each Topic with its adapter position to ViewHolder.bind, which fills the view
 * and installs a fresh InteractListener. Like and delete requests go through TopicManager. Their
 * results reach the screen through the static ActionListener, which every adapter instance and
 * every holder share. Error code 40013 from either request is also reported through onUserInvalid.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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
import com.pelrirex.ihaicang.util.DateUtil;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.listgroup.adapter.LoadMoreRecycleAdapter;
import com.pelrirex.listgroup.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class InteractListAdapter extends LoadMoreRecycleAdapter {
    /**
     * This field is static, so setListener on any instance replaces the listener for every holder
     * of every InteractListAdapter. The static holder classes read it directly, without a
     * reference to the adapter.
     */
    public static ActionListener listener;


    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns ViewHolder, which is a SuperHolder.
        bindHolder((SuperHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public InteractListAdapter(Context context) {
        super(context);
    }


    public SuperHolder createHolder(ViewGroup parent, int viewType) {
        // The row is built from code with no attribute set, not inflated from a layout.
        InteractView interactView = new InteractView(context, null);
        return new ViewHolder(interactView);
    }

    public void bindHolder(SuperHolder holder, int position) {
        // The position given here is captured by the listener closures and reported later in
        // onTopicLiked and onTopicDeleted. If rows shift before a request finishes, the reported
        // value is still the position from bind time.
        holder.bind((Topic) items.get(position), position);
    }

    /**
     * Adapter行为监听
     */

    public interface ActionListener {
        void onUserInvalid();
        void onTopicLiked(Topic topic, int position);
        void onTopicDeleted(int position);
    }

    /**
     * The base bind does nothing, so bindHolder can call bind on any SuperHolder.
     */
    public static class SuperHolder extends RecyclerView.ViewHolder {
        public SuperHolder(View itemView) {
            super(itemView);
        }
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
            // When isAnonymous is 1, the avatar is reset and the name becomes the user_hide
            // string. For any other value, createHead and createName are shown.
            if (topic.isAnonymous ==1){
                interactView.resetHead();
            }else
                interactView.setHead(topic.createHead);
            interactView.setNicknameAndTime(topic.isAnonymous == 1 ? AppContext.getInstance().getString(R.string.user_hide): topic.createName,topic.createTime);
            long time = System.currentTimeMillis();
            String currTime = String.valueOf(time);
            DateUtil.isOverOneHour(currTime,topic.createTime);
            interactView.setComments(topic.disRepList);
            interactView.setImage(topic.imgList);
            interactView.setPraiseNum(topic.likeNum);
            // hasLiked and belongToCurrentUser are string flags, and only "1" counts as true.
            // equals is called on them, so both must be non-null.
            interactView.setPraise(topic.hasLiked.equals("1"));
            interactView.setDeleteVisible(topic.belongToCurrentUser.equals("1"));
            interactView.setListener(new InteractView.InteractListener() {
                @Override
                public void onReplyClick(String message, final String disCentreId) {
                }

                @Override
                public void onCommentsClick(View view) {
                    if(listener == null) {
                    }
                }

                @Override
                public void onPraiseClick() {
                    // A request is sent only when the view does not already show the topic as
                    // liked and a user is logged in. A tap on an already liked topic by a
                    // logged-in user does nothing.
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
                                    // This goes through the shared static listener, so it reaches
                                    // whichever screen set it last.
                                    listener.onUserInvalid();
                                }
                            }

                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                interactView.setPraise(true);
                                // likeNum must be a decimal integer string. For example, "12"
                                // becomes "13" in both the view and the Topic, so a later rebind
                                // shows 13 and the liked state without a reload.
                                int num = Integer.parseInt(topic.likeNum);
                                interactView.setPraiseNum(String.valueOf(num + 1));
                                topic.likeNum = String.valueOf(num + 1);
                                topic.hasLiked = "1";
                                listener.onTopicLiked(topic, position);
                            }
                        });
                    }
                    // This check is separate from the one above: a logged-out tap sends no request
                    // and opens LoginActivity instead.
                    if(!UserManager.getInstance().isLoggedIn()){
                        NavigationUtil.startActivity(itemView.getContext(), LoginActivity.class);
                    }
                }

                @Override
                public void onDeleteClick() {
                    // The dialog text comes from the remind_delete, button_cancel and
                    // button_sure_delete string resources. The request is sent only from
                    // onConfirm, so cancelling leaves the topic untouched.
                    CommonDialog.CommonDialogParams params = new CommonDialog.CommonDialogParams(
                            AppContext.getInstance().getString(R.string.remind_delete),
                            AppContext.getInstance().getString(R.string.button_cancel),
                            AppContext.getInstance().getString(R.string.button_sure_delete));
                    CommonDialog.showDialog(itemView.getContext(), params, new CommonDialog.CommonDialogListener() {
                        @Override
                        public void onConfirm() {
                            // The confirmed delete goes through deleteTopic, and on success
                            // reports the row position through onTopicDeleted.
                            TopicManager.getInstance().deleteTopic(topic.topicId).subscribe(new ResultSubscriber<ApiResponse>() {
                                @Override
                                public void onRequestStart() {

                                }

                                @Override
                                public void onApiError(ApiException e) {
                                    ToastUtil.showToast(e.message);
                                    if(e.code == 40013){
                                        listener.onUserInvalid();
                                    }
                                }

                                @Override
                                public void onSuccess(ApiResponse apiResponse) {
                                    // On success, the server's msg is shown first and then the
                                    // bind-time position is reported. Removing the row is left to
                                    // the listener.
                                    ToastUtil.showToast(apiResponse.msg);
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

    public void setListener(ActionListener listener) {
        // This assigns the static field, so it applies to all instances, not only this one.
        this.listener = listener;
    }

}
