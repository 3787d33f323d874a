/*
 * Drives the life tab under Robolectric. Each test opens the tab through Screens and waits for its
 * home sections to fill from the in-process Backend data. It then taps into a list, filter or web
 * screen and checks which rows show and which page each tap starts. A page open is read back as
 * the WebEntity carried in the next started activity's "webEntity" extra. Some tests edit
 * Backend's static JSON under the Backend class monitor to force failures or missing fields, and
 * restore it in finally so later tests see the stock data.
 */
package com.pelrirex.ihaicang.ui.module.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrirex.backend.Backend;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.TestAppContext;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.ui.module.main.HomeTab;
import com.pelrirex.ihaicang.model.Recent;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.widget.AutoScrollTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifeTabTest {
    /**
     * The tab's fragment, set before each test and replaced by the tests that reopen the tab after
     * changing the backend data.
     */
    private TourFragment tour;

    @Before
    public void openTheLifeTab() throws InterruptedException {
        Screens.forgetClicks();
        tour = Screens.tab(HomeTab.LIFE, TourFragment.class);
        // The hotel section gains children only after the home data has been shown, so its first
        // child marks the tab as loaded; every test reads the sections only after this wait.
        Screens.idleUntil(() -> section(R.id.llTourHotelRecommend).getChildCount() > 0);
    }

    private ViewGroup section(int id) {
        // Looks the id up in the fragment's own view, so it needs the fragment's view to exist;
        // the cast requires the id to name a ViewGroup, which the news line and the recent-event
        // RecyclerView both are.
        return (ViewGroup) tour.getView().findViewById(id);
    }

    /** The web page the screen opened last. */
    private static String openedPage(Activity from) {
        // getNextStartedActivity takes the next recorded intent off Robolectric's queue, so each
        // call reads a different start; if nothing was started this throws a NullPointerException.
        // The entity's content is the page URL, for example one ending in page/hotel-2.html.
        WebEntity entity = (WebEntity) shadowOf(from).getNextStartedActivity().getSerializableExtra("webEntity");
        return entity.content;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Taps a button on the tab and returns the activity of the given class that the tap started,
     * as Screens.next gives it.
     */
    private <T extends Activity> T open(int button, Class<T> screen) {
        tour.getView().findViewById(button).performClick();
        return Screens.next(tour.getActivity(), screen);
    }

    /** The screen's list, once it shows the given number of rows (and the load-more footer). */
    private static RecyclerView list(Activity screen, int rows) throws InterruptedException {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.my_recycler_view);
        // The footer counts as one adapter item, so 20 data rows means waiting for an item count
        // of 21.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == rows + 1);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Only positions already laid out have a view holder; asking for one that is off screen
        // throws a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the screen's filter popup with the title's right button, once the last one has closed. */
    private static View filter(Activity screen) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        screen.getWindow().getDecorView().findViewById(R.id.title_right).performClick();
        // Waits for a popup that is showing, not merely recorded, because the latest popup can
        // still be the one closed by the previous choose or reset.
        Screens.idleUntil(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    /** Picks in the filter (filter view id, index pairs) and confirms: the list shows that many rows. */
    private static RecyclerView choose(Activity screen, int rows, int... picks) throws InterruptedException {
        View popup = filter(screen);
        // picks alternate filter view ids and option tags, so i steps by two; for example
        // (R.id.fvLevel, 2, R.id.fvType, 3) taps the option tagged 2 in the level filter and then
        // the one tagged 3 in the type filter. An odd-length array reads past its end.
        for (int i = 0; i < picks.length; i += 2) {
            popup.findViewById(picks[i]).findViewWithTag(picks[i + 1]).performClick();
        }
        // tvFilterOver confirms the picks, and the reload is then awaited through list with the
        // expected row count.
        popup.findViewById(R.id.tvFilterOver).performClick();
        return list(screen, rows);
    }

    /** Reset leaves the popup open and confirming then brings back the unfiltered first page. */
    private static void reset(Activity screen) throws InterruptedException {
        View popup = filter(screen);
        popup.findViewById(R.id.tvFilterReset).performClick();
        assertTrue(latestPopup().isShowing());
        popup.findViewById(R.id.tvFilterOver).performClick();
        // 20 is the unfiltered first page in these tests' data, the same count each list screen
        // shows when it first opens.
        list(screen, 20);
    }

    @Test
    public void showsTheLiveHomeAndOpensEachEntrysPage() {
        // The counts and first entries come from the stock backend data: 2 hotels, 6 hot items and
        // 4 recent events.
        ViewGroup hotels = section(R.id.llTourHotelRecommend);
        assertEquals(2, hotels.getChildCount());
        assertEquals("嵩屿假日酒店", text(hotels.getChildAt(0), R.id.tvRoomRightTitle));
        ViewGroup hot = section(R.id.llTourHotRecommend);
        assertEquals(6, hot.getChildCount());
        assertEquals("30", text(hot.getChildAt(0), R.id.tvPrice));
        assertEquals(4, ((RecyclerView) section(R.id.llRecentEvent)).getAdapter().getItemCount());
        AutoScrollTextView news = (AutoScrollTextView) section(R.id.tvTourNews);
        assertEquals("海沧湾公园周末音乐会", ((TextView) news.getCurrentView()).getText().toString());

        // Under the stock data the first hotel entry's rlRight opens the page hotel-2, and the
        // second hot item opens hot-2.
        hotels.getChildAt(0).findViewById(R.id.rlRight).performClick();
        assertTrue(openedPage(tour.getActivity()).endsWith("page/hotel-2.html"));
        Screens.forgetClicks();
        hot.getChildAt(1).performClick();
        assertTrue(openedPage(tour.getActivity()).endsWith("page/hot-2.html"));
    }

    /** The position of the news entry shown, which a tap reports. */
    private static Object shown(AutoScrollTextView news) {
        return news.getTag();
    }

    private static void waitSeconds(int seconds) {
        // Moves the main looper's clock on by that many seconds and runs what falls due, so the
        // news line's timed scroll steps fire without real sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Recent recent(String name) {
        // A news item with only its name set, which is all the news line is given here.
        Recent recent = new Recent();
        recent.name = name;
        return recent;
    }

    @Test
    public void theNewsLineScrollsOnlyWhileItIsOnScreen() {
        AutoScrollTextView news = (AutoScrollTextView) section(R.id.tvTourNews);
        ViewGroup parent = (ViewGroup) news.getParent();
        int at = parent.indexOfChild(news);
        // Detached from its parent, the line must not advance: after 6 s it still shows entry 0.
        parent.removeView(news);
        waitSeconds(6);
        assertEquals(0, shown(news));

        // Put back at its old index; 6 s on screen then moves it one step, to entry 1.
        parent.addView(news, at);
        waitSeconds(6);
        assertEquals(1, shown(news));
    }

    @Test
    public void aNewNewsListReplacesTheOldOnesScroll() {
        AutoScrollTextView news = (AutoScrollTextView) section(R.id.tvTourNews);
        // 11 s of scrolling moves the line two steps, to entry 2; the new two-item list must then
        // start again at entry 0 instead of keeping the old position.
        waitSeconds(11);
        assertEquals(2, shown(news));
        news.setData(Arrays.asList(recent("甲"), recent("乙")));
        assertEquals(0, shown(news));

        // With an empty list the line runs for 6 s and a tap then starts nothing; an exception in
        // either would fail the test.
        news.setData(new ArrayList<>());
        waitSeconds(6);
        news.performClick();
        assertEquals(null, shadowOf(tour.getActivity()).getNextStartedActivity());
    }

    @Test
    public void aFailedHomeDataLoadLeavesTheTabRunning() throws InterruptedException {
        // Backend keeps its JSON in a private static field, reached by reflection; the original
        // homepage element is kept for the restore in finally.
        JsonObject data = ReflectionHelpers.getStaticField(Backend.class, "data");
        JsonElement home = data.get("homepage");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler crash = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught errors on this thread are collected instead of ending the run, so the test can
        // assert that none happened; the old handler is put back in finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            synchronized (Backend.class) {
                // A bare string replaces the homepage entry, so the home data request fails.
                data.addProperty("homepage", "坏");
            }
            // Clearing HomeManager's cached home data makes the reopened tab request it again.
            ReflectionHelpers.setStaticField(HomeManager.class, "homeData", null);
            tour = Screens.tab(HomeTab.LIFE, TourFragment.class);
            // Confirms that the fetch really errors before the tab is checked.
            TestAppContext.await(HomeManager.getInstance().fetchHomeData()).assertError(Throwable.class);
            // After the failed load the new tab must still fill its hotel section, which this wait
            // requires.
            Screens.idleUntil(() -> section(R.id.llTourHotelRecommend).getChildCount() > 0);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(crash);
            synchronized (Backend.class) {
                // Put back even when an assertion failed, so later tests see the stock homepage.
                data.add("homepage", home);
            }
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void theLeisureButtonListsLeisurePlaces() throws InterruptedException {
        FoodLeisureActivity screen = open(R.id.tvPlay, FoodLeisureActivity.class);
        // 4 leisure places plus the footer; the first row opens leisure-1.
        RecyclerView list = list(screen, 4);
        assertEquals("海沧湾游艇会", text(row(list, 0), R.id.tvName));
        assertEquals("80", text(row(list, 0), R.id.tvPrice));
        row(list, 0).performClick();
        assertTrue(openedPage(screen).endsWith("page/leisure-1.html"));
    }

    @Test
    public void libraryTypeChosenInTheFilterReloadsTheList() throws InterruptedException {
        LibraryListActivity screen = open(R.id.tvLibrary, LibraryListActivity.class);
        list(screen, 20);
        // The type option tagged 3 cuts the list from 20 rows to 3, and the first row shows that
        // type's name.
        assertEquals("高校图书馆", text(row(choose(screen, 3, R.id.fvType, 3), 0), R.id.tvType));
        reset(screen);
    }

    @Test
    public void healthTabsListEachCategoryAndACallIsDialledOnConfirm() throws InterruptedException {
        // Granting CALL_PHONE up front keeps the dial from being stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HealthActivity screen = open(R.id.tvHealth, HealthActivity.class);
        assertEquals("海沧医院", text(row(list(screen, 20), 0), R.id.tvHospitalName));

        // Each category tab reloads the same list: 20 hospitals, then 4 pharmacies, then 4
        // exercise places.
        screen.findViewById(R.id.tvPharmacy).performClick();
        row(list(screen, 4), 0).findViewById(R.id.ivPhone).performClick();
        // The phone icon opens a confirm dialog first; only its tvCall button dials, which starts
        // an ACTION_CALL intent with the pharmacy's number as a tel: URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCall).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0592-6600200", call.getDataString());

        screen.findViewById(R.id.tvExercise).performClick();
        row(list(screen, 4), 0).performClick();
        assertTrue(openedPage(screen).endsWith("page/exercise-1.html"));
    }

    @Test
    public void scenicFilterAppliesOnConfirmAndResetClearsIt() throws InterruptedException {
        ScenicListActivity screen = open(R.id.tvScenic, ScenicListActivity.class);
        list(screen, 20);
        // Level option 2 together with type option 3 leaves 3 rows.
        View first = row(choose(screen, 3, R.id.fvLevel, 2, R.id.fvType, 3), 0);
        assertEquals("AAAA", text(first, R.id.tvScenicLevel));
        assertEquals("主题乐园", text(first, R.id.tvScenicType));
        assertEquals("70", text(first, R.id.tvScenicPrice));
        reset(screen);
        // closing the screen while the popup slides out drops its pending dismiss
        filter(screen).findViewById(R.id.tvFilterOver).performClick();
        screen.onDestroy();
        // Idling past the popup's 300 ms lets any work still queued for it run after onDestroy,
        // and the test fails if that work throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void hotelFilterAppliesAreaAndLevel() throws InterruptedException {
        HotelLisActivity screen = open(R.id.tvHotel, HotelLisActivity.class);
        list(screen, 20);
        // Level option 1 together with type option 3 leaves 2 rows.
        View first = row(choose(screen, 2, R.id.fvLevel, 1, R.id.fvType, 3), 0);
        assertEquals("经济型", text(first, R.id.tvType));
        assertEquals("阿罗海大酒店", text(first, R.id.tvName));
        reset(screen);
    }

    @Test
    public void lineRowsOpenTheirPages() throws InterruptedException {
        LineListActivity screen = open(R.id.tvLine, LineListActivity.class);
        RecyclerView list = list(screen, 20);
        assertEquals("60", text(row(list, 0), R.id.tvLinePrice));
        row(list, 0).performClick();
        assertTrue(openedPage(screen).endsWith("page/line-1.html"));
    }

    @Test
    public void rowsWithAShortOrMissingPriceNoteShowNoPrice() throws InterruptedException {
        JsonObject data = ReflectionHelpers.getStaticField(Backend.class, "data");
        // For the first scenic, line and hotel rows, the note is removed and then set empty, set
        // to a lone currency sign, or left out, in that order; the first hot item's note is
        // blanked. Every one of these must show an empty price.
        String[] lists = {"scenics", "lines", "hotels"};
        JsonObject[] rows = new JsonObject[3];
        JsonElement[] notes = new JsonElement[3];
        JsonObject hot = data.getAsJsonObject("liveHome").getAsJsonArray("hotRecList").get(0).getAsJsonObject();
        JsonElement hotNote = hot.get("priceNote");
        try {
            synchronized (Backend.class) {
                hot.addProperty("priceNote", "");
                for (int i = 0; i < 3; i++) {
                    rows[i] = data.getAsJsonArray(lists[i]).get(0).getAsJsonObject();
                    // remove returns the old value, which is kept for the restore; a note that was
                    // absent gives null, and adding null later stores JSON null.
                    notes[i] = rows[i].remove("priceNote");
                }
                rows[0].addProperty("priceNote", "");
                rows[1].addProperty("priceNote", "￥");
            }
            // The tab is reopened so that its hot section is rebuilt and shows the edited first
            // item.
            tour = Screens.tab(HomeTab.LIFE, TourFragment.class);
            Screens.idleUntil(() -> section(R.id.llTourHotRecommend).getChildCount() > 0);
            assertEquals("", text(section(R.id.llTourHotRecommend).getChildAt(0), R.id.tvPrice));
            assertEquals("", text(row(list(open(R.id.tvScenic, ScenicListActivity.class), 20), 0), R.id.tvScenicPrice));
            // Cleared between the screen opens, as the click record is before the other repeated
            // taps in this class.
            Screens.forgetClicks();
            assertEquals("", text(row(list(open(R.id.tvLine, LineListActivity.class), 20), 0), R.id.tvLinePrice));
            Screens.forgetClicks();
            assertEquals("", text(row(list(open(R.id.tvHotel, HotelLisActivity.class), 20), 0), R.id.tvPrice));
        } finally {
            synchronized (Backend.class) {
                // Restored even when an assertion failed, so later tests see the stock price
                // notes.
                hot.add("priceNote", hotNote);
                for (int i = 0; i < 3; i++) {
                    rows[i].add("priceNote", notes[i]);
                }
            }
        }
    }

    @Test
    public void groupBuyShowsItsPageAndOpensLinksLeavingIt() throws InterruptedException {
        GroupBuyActivity screen = open(R.id.tvPurchase, GroupBuyActivity.class);
        // Waits until the web view exists before reading what it loaded.
        Screens.idleUntil(() -> screen.findViewById(R.id.webview) != null);
        WebView web = (WebView) screen.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("page/group-buy.html"));
        // shouldOverrideUrlLoading returns true for a link followed inside the page, so the view
        // does not load it itself; the link is opened as a new web screen whose entity holds the
        // full URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/deal/1.html"));
        assertEquals("http://127.0.0.1/deal/1.html", openedPage(screen));
    }

    @Test
    public void allActivitiesListTheActivityArticles() throws InterruptedException {
        ActiveActivity screen = open(R.id.tvAllActive, ActiveActivity.class);
        // 5 articles plus the footer; the second row is marked as ended and its tap opens
        // active-1.
        RecyclerView list = list(screen, 5);
        assertEquals("活动焦点1", text(row(list, 0), R.id.bannerName));
        assertEquals("已结束", text(row(list, 1), R.id.tvActiveOver));
        row(list, 1).performClick();
        assertTrue(openedPage(screen).endsWith("page/active-1.html"));
    }
}
