/*
 * Robolectric tests for the Found tab. Each test opens the tab via Screens.tab and waits until the
 * loaded info types have produced tabs. It then reads rows from the RecyclerView inside each
 * ViewPager page and checks what a click starts. Two tests rewrite the Backend's static JSON data
 * in place while holding the Backend.class lock and put the old value back in finally, so later
 * tests see the original data. The fragment field must be set first, by openTabs or directly,
 * because pages, list and opened all read it.
 */
package com.pelrirex.ihaicang.ui.module.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrirex.backend.Backend;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.ui.module.main.HomeTab;
import com.pelrirex.ihaicang.model.InfoTypeList;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.adapter.FindTabAdapter;
import com.pelrirex.ihaicang.ui.widget.BannerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Found tab, opened through HomeActivity's tab, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    /**
     * Set by openTabs, or directly in the failure test; pages and opened dereference it.
     */
    private FindFragment fragment;

    @Before
    public void forgetEarlierClicks() {
        // Runs before each test so that clicks recorded by earlier tests do not carry over.
        Screens.forgetClicks();
    }

    private TabLayout openTabs() throws InterruptedException {
        fragment = Screens.tab(HomeTab.FOUND, FindFragment.class);
        TabLayout tabs = fragment.getView().findViewById(R.id.tabTitle);
        // Tabs appear only after the types arrive, so this idles until at least one exists.
        Screens.idleUntil(() -> tabs.getTabCount() > 0);
        return tabs;
    }

    private FindTabAdapter pages() {
        return (FindTabAdapter) ((ViewPager) fragment.getView().findViewById(R.id.vpTabPager)).getAdapter();
    }

    /**
     * Takes the page's fragment from the adapter and idles until its list adapter holds exactly
     * rows items. Callers must pass the exact expected count, or this keeps waiting.
     */
    private RecyclerView list(int page, int rows) throws InterruptedException {
        RecyclerView list = pages().getItem(page).getView().findViewById(com.pelrirex.listgroup.R.id.my_recycler_view);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first and idles the main looper so the row's view holder is laid out and bound;
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private WebEntity opened() {
        // Reads the WebEntity under "webEntity" in the next activity started from the fragment's
        // activity. If nothing was started, the null intent makes this throw a
        // NullPointerException.
        return (WebEntity) shadowOf(fragment.getActivity()).getNextStartedActivity().getSerializableExtra("webEntity");
    }

    @Test
    public void eachTabListsItsTypesArticlesByKindAndOpensThem() throws Exception {
        TabLayout tabs = openTabs();
        // Page URLs are expected under the page/ path of the base URL returned by Backend.start().
        String page = Backend.start() + "page/";
        // 资讯: the banner, then 20 of its 23 articles and the footer
        RecyclerView news = list(0, 22);
        View banner = row(news, 0);
        BannerLayout pager = banner.findViewById(R.id.banner);
        assertEquals("资讯焦点1", text(banner, R.id.bannerName));
        // Moves the banner on by one without animation; after idling, the name label follows the
        // new page.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("资讯焦点2", text(banner, R.id.bannerName));
        // A down and an up at the banner's horizontal middle act as a tap, which opens the page of
        // the banner now showing, the second one.
        float x = pager.getWidth() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page + "banner-1-2.html", opened().content);

        assertEquals("海沧区召开年度工作会议", text(row(news, 1), R.id.tvFindNewsTitle));
        assertEquals("海沧湾公园改造完工", text(row(news, 2), R.id.tvFindHouseTitle));
        View textRow = row(news, 3);
        assertEquals("地铁2号线海沧段客流攀升", text(textRow, R.id.tvTitle));
        // Forgets the banner tap before the row click, so opened() reads the start caused by the
        // row.
        Screens.forgetClicks();
        textRow.performClick();
        assertEquals(page + "art-3.html", opened().content);

        // Scrolling to the last loaded row asks for the next page; once all 23 articles are listed
        // the count becomes 25.
        news.smoothScrollToPosition(21);
        list(0, 25);

        // Selecting a tab switches the pager, and each page's list is awaited with its own exact
        // row count.
        tabs.getTabAt(1).select();
        View video = row(list(1, 5), 1);
        assertEquals("海沧湾航拍", text(video, R.id.tvFindVideoTitle));
        Screens.forgetClicks();
        video.performClick();
        WebEntity opened = opened();
        assertEquals(page + "video-1.html", opened.content);
        assertFalse(opened.isIntercept);

        tabs.getTabAt(2).select();
        View special = row(list(2, 4), 1);
        assertEquals("海沧百年老街", text(special, R.id.tvActiveTitle));
        assertEquals("进行中", text(special, R.id.tvActiveOver));
    }

    @Test
    public void aHouseArticleWithOneImageIsListed() throws Exception {
        // The static data object is edited in place under the Backend.class lock. The original
        // imgUrls element is kept so finally can put it back.
        JsonObject data = ReflectionHelpers.getStaticField(Backend.class, "data");
        JsonObject house = data.getAsJsonArray("infos").get(1).getAsJsonObject();
        JsonElement images = house.get("imgUrls");
        try {
            synchronized (Backend.class) {
                // Replaces the second info's image list with a single URL string, and the house
                // row must still render its title.
                house.addProperty("imgUrls", Backend.start() + "img/art-2-1.png");
            }
            openTabs();
            assertEquals("海沧湾公园改造完工", text(row(list(0, 22), 2), R.id.tvFindHouseTitle));
        } finally {
            synchronized (Backend.class) {
                house.add("imgUrls", images);
            }
        }
    }

    @Test
    public void theHiddenAndTheActivityTypesGetNoTab() throws Exception {
        TabLayout tabs = openTabs();
        List<String> titles = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
            // Each page's fragment carries its InfoType under the "infoType" argument, so tab
            // titles can be compared with the type names in the same order.
            types.add(((InfoTypeList.InfoType) pages().getItem(i).getArguments().getSerializable("infoType")).typeName);
        }
        // 活动 is find_active and 公告 has isShow "2"
        assertEquals(Arrays.asList("资讯", "视频", "专题"), titles);
        assertEquals(titles, types);
    }

    @Test
    public void whenTheTypesFailItsRefreshLoadsThemAgain() throws Exception {
        JsonObject data = ReflectionHelpers.getStaticField(Backend.class, "data");
        JsonElement types = data.get("infoTypes");
        try {
            synchronized (Backend.class) {
                // A plain string where the types list is expected makes the types load fail, which
                // should show the error panel.
                data.addProperty("infoTypes", "坏");
            }
            // Opens the tab without openTabs, since no tab will ever appear to wait for.
            fragment = Screens.tab(HomeTab.FOUND, FindFragment.class);
            View error = fragment.getView().findViewById(R.id.rlLive);
            Screens.idleUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("网络不给力，请稍后再试", text(error, R.id.tvLoadMsg));
        } finally {
            synchronized (Backend.class) {
                data.add("infoTypes", types);
            }
        }
        // The data is restored before the refresh click, so the retry loads the three visible
        // types into an empty TabLayout.
        TabLayout tabs = fragment.getView().findViewById(R.id.tabTitle);
        assertEquals(0, tabs.getTabCount());
        fragment.getView().findViewById(R.id.btnLoadRefresh).performClick();
        Screens.idleUntil(() -> tabs.getTabCount() == 3);
    }
}
