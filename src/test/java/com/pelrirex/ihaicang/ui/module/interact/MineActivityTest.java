/*
 * Robolectric tests of the signed-in user's own topic page. Each test signs in by QQ, posts 21
 * topics through TopicManager, opens MineActivity and pages its list by scrolling to the end. The
 * first test also stretches the pull-to-zoom header, likes and deletes an own topic, and quits.
 * The second adds a null to the Backend's static topics so a page request fails, then checks that
 * a later scroll asks for that page again.
 */
package com.pelrirex.ihaicang.ui.module.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelrirex.backend.Backend;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.TestAppContext;
import com.pelrirex.ihaicang.manager.TopicManager;
import com.pelrirex.ihaicang.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Before
    public void signedIn() throws InterruptedException {
        Screens.forgetClicks();
        // Logging out first means the sign-in always starts from a signed-out user.
        UserManager.getInstance().logout();
        LoginActivityTest.signIn();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theUsersPageListsOwnTopicsPageByPageAndQuitSignsOut() throws InterruptedException {
        // 21 topics make one full page of 20 plus a second page of 1, newest first, so topic 21 is
        // at row 1 and topic 1 comes on page two.
        for (int i = 1; i <= 21; i++) {
            TestAppContext.value(TopicManager.getInstance().postTopic("第" + i + "条", "0"));
        }
        MineActivity mine = Screens.open(MineActivity.class, null);
        PullToZoomRecyclerViewEx zoom = mine.findViewById(R.id.listview);
        assertEquals("海沧QQ用户", text(zoom.getHeaderView(), R.id.tvNickName));
        // The header's parent is the view whose layout height the zoom changes.
        View header = (View) zoom.getHeaderView().getParent();
        int height = header.getHeight();
        // A down at y 100 and moves to 200, 300 and 400 drag 300 pixels downward, which must
        // stretch the header above its laid-out height.
        for (int y = 100; y <= 400; y += 100) {
            zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        assertTrue(header.getLayoutParams().height > height);
        RecyclerView list = zoom.getPullRootView();
        // the header, the newest 20 and the footer
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("第21条", text(row(list, 1), R.id.tvArticle));

        // Scrolling far past the end loads the next page, and 22 rows become 23. The one older
        // topic lands at row 21, before the footer.
        list.scrollBy(0, 100000);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 23);
        assertEquals("第1条", text(row(list, 21), R.id.tvArticle));
        list.scrollBy(0, 100000);
        // A further scroll finds nothing more, and the footer at row 22 shows the end-of-list
        // text.
        Screens.idleUntil(() -> "没有更多了".equals(text(row(list, 22), R.id.tv_more)));

        TextView like = row(list, 1).findViewById(R.id.tvPraise);
        like.performClick();
        // A new own topic has no likes, so one like gives "1" and the selected state.
        Screens.idleUntil(() -> "1".equals(like.getText().toString()) && like.isSelected());
        row(list, 1).findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCall).performClick();
        // Confirming the delete with tvCall removes the newest topic: the count drops back to 22
        // and topic 20 moves up to row 1.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("第20条", text(row(list, 1), R.id.tvArticle));

        mine.findViewById(R.id.tvQuit).performClick();
        // Confirming quit signs the user out and finishes the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCall).performClick();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(mine.isFinishing());
    }

    @Test
    public void aPageThatFailsIsAskedForAgainOnTheNextScroll() throws InterruptedException {
        for (int i = 1; i <= 21; i++) {
            TestAppContext.value(TopicManager.getInstance().postTopic("第" + i + "条", "0"));
        }
        PullToZoomRecyclerViewEx zoom = Screens.open(MineActivity.class, null).findViewById(R.id.listview);
        RecyclerView list = zoom.getPullRootView();
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 22);
        // a topic the backend cannot list makes every topic list fail
        List<Object> topics = ReflectionHelpers.getStaticField(Backend.class, "topics");
        synchronized (Backend.class) {
            // While the null is in the list, the next page request fails. isLoadingMore is true
            // right after the scroll and is cleared once the failure returns.
            topics.add(null);
        }
        try {
            list.scrollBy(0, 100000);
            assertTrue(zoom.isLoadingMore);
            Screens.idleUntil(() -> !zoom.isLoadingMore);
        } finally {
            synchronized (Backend.class) {
                // remove(null) takes out only the added null, so the retry sees the 21 topics
                // again.
                topics.remove(null);
            }
        }
        // A small scroll up and back down is a fresh scroll to the end. It asks for the failed
        // page again, which puts topic 1 at row 21.
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() > 22);
        assertEquals("第1条", text(row(list, 21), R.id.tvArticle));
    }
}
