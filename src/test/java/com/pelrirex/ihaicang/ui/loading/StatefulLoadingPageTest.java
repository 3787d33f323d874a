/*
 * Checks StatefulLoadingPage, which is laid over a container while data loads. It hides the
 * content and shows progress. Given an error code or an empty result, it shows a message, and its
 * refresh control passes that code to the reload listener. Every test builds a plain Activity
 * whose content is a FrameLayout with one child view, then lays a page of a given LoadingState
 * over it through show.
 */
package com.pelrirex.ihaicang.ui.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatefulLoadingPageTest {
    private FrameLayout container;
    private View content;
    /**
     * Keeps, in order, each code the page passes to its reload listener.
     */
    private final List<Integer> reloads = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        content = new View(activity);
        container.addView(content);
        activity.setContentView(container);
    }

    /**
     * Creates a page, attaches the reload listener, and starts loading over the container.
     * Starting to load adds the page as a second child.
     */
    private StatefulLoadingPage show(LoadingState state) {
        StatefulLoadingPage page = new StatefulLoadingPage(container.getContext(), state);
        page.setOnReloadListener(reloads::add);
        page.setLoading(container, true);
        return page;
    }

    private String text(int id) {
        return ((TextView) container.findViewById(id)).getText().toString();
    }

    private boolean visible(int id) {
        return container.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void coversTheContentWhileLoadingAndUncoversIt() {
        StatefulLoadingPage page = show(LoadingState.IHAICANG);
        assertTrue(page.isLoading());
        // The content is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertTrue(visible(R.id.progress));

        page.setLoading(container, false);
        assertFalse(page.isLoading());
        // When loading stops, the page is removed and the content is the only child left.
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void anErrorCodeShowsItsMessageAndRefreshReloadsIt() {
        StatefulLoadingPage page = show(LoadingState.IHAICANG);
        // Code 65795 shows the live panel with its matching message.
        page.showState(65795);
        assertTrue(visible(R.id.rlLive));
        assertEquals("系统繁忙，请稍后再试", text(R.id.tvLoadMsg));

        container.findViewById(R.id.btnLoadRefresh).performClick();
        assertEquals(65795, (int) reloads.get(0));
        // Refresh passes the same code, 65795, to the listener and puts the page back to showing
        // progress.
        assertTrue(visible(R.id.progress));
    }

    @Test
    public void emptyShowsItsMessageWithoutRefresh() {
        show(LoadingState.SEARCH).showEmpty();
        assertEquals("没有找到相关内容", text(R.id.tvLoadMsg));
        // In the SEARCH state, an empty result hides the refresh button.
        assertFalse(visible(R.id.btnLoadRefresh));
    }

    @Test
    public void theDefaultStateRetriesOnAnyTap() {
        StatefulLoadingPage page = show(LoadingState.DEFAULT);
        page.showState(65793);
        assertEquals("网络不可用，请检查网络设置", text(R.id.tv_msg));
        // The page is child 1, after the content. In the DEFAULT state a tap anywhere on it
        // reloads with the last code.
        container.getChildAt(1).performClick();
        assertEquals(65793, (int) reloads.get(0));
    }

    @Test
    public void beingOfflineTwiceShowsTheBannerBothTimes() {
        StatefulLoadingPage page = show(LoadingState.IHAICANG);
        page.showState(65793);
        assertTrue(visible(R.id.llNoNetwork));
        // Idling 7 s lets any delayed work from the first banner run out before the second call.
        // The banner must then show again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        page.showState(65793);
        assertTrue(visible(R.id.llNoNetwork));
    }
}
