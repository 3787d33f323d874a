/*
 * Robolectric tests for the Interact tab's topic feed. Each test starts signed out, opens the tab
 * through Screens.tab and finds topic rows by their article text, paging as needed. The tests
 * check what rows show, that taps while signed out start LoginActivity, and that a signed-in user
 * can like any topic but delete only their own. Deletes are confirmed through the latest dialog.
 * The fragment and list fields are set by open() or directly, then read by row() and started().
 * One test empties the Backend's static topic list under its lock and restores a copy in finally.
 */
package com.pelrirex.ihaicang.ui.module.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrirex.backend.Backend;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.ui.module.main.HomeTab;
import com.pelrirex.ihaicang.TestAppContext;
import com.pelrirex.ihaicang.manager.TopicManager;
import com.pelrirex.ihaicang.manager.UserManager;
import com.pelrirex.ihaicang.ui.module.main.content.ImageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Interact tab, opened through HomeActivity's tab, against the backend stand-in (its three
 * topics of backend.json) and the sign-in stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractFragmentTest {
    /**
     * Article texts of the three seeded topics and of the topic the tests post; row() matches
     * these exact strings.
     */
    private static final String SUNSET = "傍晚的海沧湾公园，落日把海面染成了金色。";
    private static final String HILL = "天竺山的步道修好了，空气特别好。";
    private static final String FERRY = "嵩屿码头到鼓浪屿的船班又加了，附上沿途风景。";
    private static final String MINE = "我的第一条话题";

    private InteractFragment fragment;
    private RecyclerView list;

    @Before
    public void signedOut() {
        Screens.forgetClicks();
        UserManager.getInstance().logout();
    }

    private void open() throws InterruptedException {
        fragment = Screens.tab(HomeTab.INTERACT, InteractFragment.class);
        list = fragment.getView().findViewById(com.pelrirex.listgroup.R.id.my_recycler_view);
        // Waits until the feed holds more than three rows, which shows the first load has been
        // bound.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() > 3);
    }

    /** The row of the topic with this text, loading the next pages until it comes. */
    private View row(String content) throws InterruptedException {
        // The loop has no bound and ends only by returning a matching row or by an exception, so
        // an absent text keeps it paging.
        for (int i = 0; ; i++) {
            int rows = list.getAdapter().getItemCount();
            // When i reaches the last row, it scrolls there to ask for the next page and waits
            // until the count grows, so index i + 1 exists. With 4 rows, for example, it waits at
            // i == 3 for more than 4.
            if (i == rows - 1) {
                list.smoothScrollToPosition(i);
                Screens.idleUntil(() -> list.getAdapter().getItemCount() > rows);
            }
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (content.equals(text(row, R.id.tvArticle))) {
                return row;
            }
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent started() {
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void theFeedShowsEachTopicAndAnImageOpensTheViewer() throws InterruptedException {
        open();
        View sunset = row(SUNSET);
        assertEquals("海沧小编", text(sunset, R.id.tvNickName));
        // The time label uses MM-dd HH:mm in the default time zone, so the expected text is
        // formatted the same way from the topic's epoch millis.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(1718013600000L)), text(sunset, R.id.tvTime));
        ViewGroup comments = sunset.findViewById(R.id.llCommentsContent);
        // Child 1 of the comments container is a reply, and its line holds both the replier's and
        // the replied-to name.
        assertEquals("海沧小编：回复 阿林：欢迎来打卡", text(comments.getChildAt(1), R.id.tvComment));
        assertTrue(sunset.findViewById(R.id.ivImg).isShown());
        assertEquals(View.GONE, sunset.findViewById(R.id.tvDelete).getVisibility());

        View hill = row(HILL);
        // This topic shows the anonymous name and the default head drawable, checked by the
        // resource id the drawable was created from.
        assertEquals("匿名用户", text(hill, R.id.tvNickName));
        ImageView head = hill.findViewById(R.id.ivHead);
        assertEquals(R.drawable.ic_default_head, shadowOf(head.getDrawable()).getCreatedFromResId());
        // ivImg4 being shown means at least four images are laid out; the ferry topic fills all
        // nine slots.
        assertTrue(hill.findViewById(R.id.ivImg4).isShown());

        View ferry = row(FERRY);
        assertTrue(ferry.findViewById(R.id.ivImg9).isShown());
        // Tapping the third image opens the viewer with all nine pages, starting at index 2.
        ferry.findViewById(R.id.ivImg3).performClick();
        ImageDetailActivity viewer = Screens.next(fragment.getActivity(), ImageDetailActivity.class);
        ViewPager pages = viewer.findViewById(R.id.view_pager);
        assertEquals(9, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void signedOutTapsGoToSignIn() throws InterruptedException {
        open();
        fragment.getView().findViewById(R.id.ivMy).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        Screens.forgetClicks();
        fragment.getView().findViewById(R.id.ivPost).performClick();
        // The post button, unlike the head icon, starts an activity carrying a "position" extra of
        // true.
        assertTrue(started().getBooleanExtra("position", false));
        Screens.forgetClicks();
        row(SUNSET).findViewById(R.id.tvPraise).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void signedInOneLikesAnyTopicAndDeletesOnlyOnesOwn() throws InterruptedException {
        // Signs in before opening so the feed loads as that user. The topic posted through
        // TopicManager appears only after onResume reloads the feed, and then it is first.
        LoginActivityTest.signIn();
        open();
        TestAppContext.value(TopicManager.getInstance().postTopic(MINE, "0"));
        fragment.onResume();
        Screens.idleUntil(() -> {
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            return first != null && MINE.equals(text(first.itemView, R.id.tvArticle));
        });

        TextView like = row(SUNSET).findViewById(R.id.tvPraise);
        // The count is read before the click; once the like is accepted the label is selected and
        // one higher, so 12 would become 13.
        int likes = Integer.parseInt(like.getText().toString());
        like.performClick();
        Screens.idleUntil(like::isSelected);
        assertEquals(String.valueOf(likes + 1), like.getText().toString());

        // Another user's topic keeps delete hidden, while the user's own topic shows it.
        assertEquals(View.GONE, row(FERRY).findViewById(R.id.tvDelete).getVisibility());
        int rows = list.getAdapter().getItemCount();
        row(MINE).findViewById(R.id.tvDelete).performClick();
        // tvCall in the latest dialog confirms the delete. The feed loses one row and the user's
        // own topic list is then empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCall).performClick();
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == rows - 1);
        assertTrue(TestAppContext.value(TopicManager.getInstance().fetchOwnTopics(1)).data.list.isEmpty());
    }

    @Test
    public void deletingTheOnlyTopicEmptiesTheFeed() throws InterruptedException {
        // A copy of the static topics is taken and the list cleared under the Backend.class lock,
        // so the feed holds only the topic posted here.
        List<Object> topics = ReflectionHelpers.getStaticField(Backend.class, "topics");
        List<Object> seeded;
        synchronized (Backend.class) {
            seeded = new ArrayList<>(topics);
            topics.clear();
        }
        try {
            LoginActivityTest.signIn();
            TestAppContext.value(TopicManager.getInstance().postTopic(MINE, "0"));
            fragment = Screens.tab(HomeTab.INTERACT, InteractFragment.class);
            list = fragment.getView().findViewById(com.pelrirex.listgroup.R.id.my_recycler_view);
            // With no seeded topics, the posted topic gives two rows.
            Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2);
            row(MINE).findViewById(R.id.tvDelete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvCall).performClick();
            // Both the adapter count and the RecyclerView's child count must reach zero, so the
            // empty feed is also checked after layout.
            Screens.idleUntil(() -> list.getAdapter().getItemCount() == 0 && list.getChildCount() == 0);
        } finally {
            synchronized (Backend.class) {
                topics.clear();
                topics.addAll(seeded);
            }
        }
    }
}
