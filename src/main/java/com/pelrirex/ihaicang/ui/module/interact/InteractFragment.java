/*
 * Shows the topic list under two header buttons, one for the user's own page and one for posting.
 * initListeners builds a ListGroupController from a TopicListLoader, an InteractListAdapter and a
 * loading page and adds its view to contentContainer. loadData then wires throttled button clicks
 * and the adapter's action callbacks, so it relies on the adapter already existing. Each onResume
 * after the controller exists refreshes the list, and both buttons send a signed-out user to
 * LoginActivity first, the post button asking it to open PostActivity once login succeeds.
 */
package com.pelrirex.ihaicang.ui.module.interact;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.manager.UserManager;
import com.pelrirex.ihaicang.manager.loader.TopicListLoader;
import com.pelrirex.ihaicang.model.Topic;
import com.pelrirex.ihaicang.ui.adapter.InteractListAdapter;
import com.pelrirex.ihaicang.ui.module.main.StatusBarFragment;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.util.KeyboardUtil;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.listgroup.ListGroupController;
import com.pelrirex.listgroup.listview.PtrListGroupView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class InteractFragment extends StatusBarFragment {
    private ImageView myButton;
    private ImageView postButton;

    private LinearLayout contentContainer;
    private LinearLayout commentContainer;

    private TopicListLoader topicSource;
    private ListGroupController<Topic> listGroup;
    private PtrListGroupView listConfig;
    private InteractListAdapter adapter;

    public static InteractFragment newInstance() {
        return new InteractFragment();
    }

    @Override
    public View createBodyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_interact, null);
    }

    @Override
    public void initListeners() {
        StatefulLoadingPage loadingPage = new StatefulLoadingPage(getContext(), LoadingState.IHAICANG);
        topicSource = new TopicListLoader();
        listConfig = new PtrListGroupView(true, true);
        adapter = new InteractListAdapter(getContext());
        listGroup = ListGroupController.create(getContext(), listConfig, topicSource, adapter, loadingPage);
        contentContainer.addView(listGroup.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // listGroup stays null until initListeners has run, so a resume before that skips the
        // refresh.
        if (listGroup != null) {
            listGroup.refresh();
        }
    }

    @Override
    public void loadData() {
        // throttleFirst passes the first click and drops further clicks within the next 500 ms, so
        // a double tap opens one screen; bindToLifecycle ends the subscription with the fragment's
        // lifecycle.
        RxView.clicks(myButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(this::onMyClick);
        RxView.clicks(postButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(this::onPostClick);
        adapter.setListener(new InteractListAdapter.ActionListener() {
            @Override
            public void onTopicDeleted(int position) {
                // A deleted topic's item is removed from the adapter at that position without
                // touching the source.
                adapter.removeItem(position);
            }

            @Override
            public void onUserInvalid() {
                // An invalid-user report reloads the whole list from the source rather than
                // editing single items.
                listGroup.refresh();
            }

            @Override
            public void onTopicLiked(Topic topic, int position) {
                // The topic passed back by the adapter replaces the item at that position, so its
                // liked state shows without a reload.
                adapter.setItem(position, topic);
            }
        });
        // The keyboard listener's callback does nothing with the values it receives.
        KeyboardUtil.addKeyboardListener(getActivity(), InteractFragment::ignoreResult);
    }

    @Override
    public void attachContent(View parent) {
        myButton = (ImageView) parent.findViewById(R.id.ivMy);
        postButton = (ImageView) parent.findViewById(R.id.ivPost);
        contentContainer = (LinearLayout) parent.findViewById(R.id.llContent);
        commentContainer = (LinearLayout) parent.findViewById(R.id.llComment);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }

    /**
     * A signed-in user goes to MineActivity; otherwise LoginActivity opens without arguments, so
     * its post flag stays false and it simply closes after login, with the window transition
     * turned off.
     */
    final void onMyClick(Object click) {
        if (UserManager.getInstance().isLoggedIn()){
            NavigationUtil.startActivity(getContext(),MineActivity.class);
        }else {
            NavigationUtil.startActivity(getContext(),LoginActivity.class);
            getActivity().overridePendingTransition(0,0);
        }
    }

    private void onPostClick(Object click) {
        if (UserManager.getInstance().isLoggedIn()){
            NavigationUtil.startActivity(getContext(),PostActivity.class);
        }else {
            // buildArgs(true) sets LoginActivity's post flag, so after a successful login it
            // starts PostActivity before finishing.
            NavigationUtil.startActivity(getContext(),LoginActivity.class,LoginActivity.buildArgs(true));
            getActivity().overridePendingTransition(0,0);
        }
    }

    static void ignoreResult(int requestCode, boolean accepted) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
