/*
 * Opens the weather, city, image list, image viewer and about screens with Robolectric against the
 * in-process Backend and checks the text each one shows. swap replaces one key of Backend's static
 * JSON under its class monitor so that tests can feed broken or edited data, and each such test
 * puts the old value back in finally. HomeManager's cached weather and home data fields are
 * cleared by reflection so the changed data is fetched again. Backend.setFailing turns a named
 * request into a server fault for the error-and-retry test.
 */
package com.pelrirex.ihaicang.ui.module.main.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.pelrirex.backend.Backend;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.model.ImageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import uk.co.senab.photoview.PhotoView;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Weather, the city page with its images, the image viewer, and about.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    @Before
    public void setUp() {
        Screens.forgetClicks();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void weatherShowsTodayTheForecastStripAndTheIndexes() throws Exception {
        WeatherActivity activity = Screens.open(WeatherActivity.class, null);
        View weather = activity.getWindow().getDecorView();
        // tvType stays empty until the weather arrives, so its text marks the screen as loaded.
        Screens.idleUntil(() -> !text(weather, R.id.tvType).isEmpty());
        assertEquals("26°", text(weather, R.id.tvCurTemp));
        assertEquals("多云", text(weather, R.id.tvType));
        assertEquals("3-4级", text(weather, R.id.tvWind));
        assertEquals("PM2.5：45", text(weather, R.id.tvPm));
        // 3 days past, today, 4 to come
        LinearLayout forecast = (LinearLayout) weather.findViewById(R.id.llForecast);
        assertEquals(8, forecast.getChildCount());
        assertEquals("今天", text(forecast.getChildAt(3), R.id.tvTime));
        assertEquals("22~28℃", text(forecast.getChildAt(3), R.id.tvTemp));
        View tile = ((ViewGroup) weather.findViewById(R.id.llContentB)).getChildAt(0);
        assertEquals("防晒指数", text(tile, R.id.tvIndexName));
        assertEquals("强", text(tile, R.id.tvIndexIndex));

        // A tap on the main content closes the screen.
        weather.findViewById(R.id.llContent).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Puts value in the backend's data under key, and gives back what was there. */
    private static JsonElement swap(String key, JsonElement value) {
        // old is null when the key was absent; adding null stores JSON null, so swapping back also
        // restores an absent key as JSON null.
        JsonObject data = ReflectionHelpers.getStaticField(Backend.class, "data");
        synchronized (Backend.class) {
            JsonElement old = data.get(key);
            data.add(key, value);
            return old;
        }
    }

    @Test
    public void aWeatherIndexOfAnotherCodeGetsItsTileAndTheOnesAfterIt() throws Exception {
        // The cached weather is cleared so that the screen fetches the edited copy.
        ReflectionHelpers.setStaticField(HomeManager.class, "weather", null);
        JsonElement weather = swap("weather", null);
        // Reparsing the JSON text makes a deep copy, so the edits below leave the stored original
        // intact for the restore.
        JsonElement changed = new JsonParser().parse(weather.toString());
        JsonObject first = changed.getAsJsonObject().getAsJsonObject("today").getAsJsonArray("index").get(0).getAsJsonObject();
        // The first index gets a different code and name; it must then show in the first tile of
        // group A, while the first tile of group F keeps its usual index.
        first.addProperty("code", "uv");
        first.addProperty("name", "紫外线指数");
        swap("weather", changed);
        try {
            View screen = Screens.open(WeatherActivity.class, null).getWindow().getDecorView();
            Screens.idleUntil(() -> !text(screen, R.id.tvType).isEmpty());
            assertEquals("紫外线指数", text(((ViewGroup) screen.findViewById(R.id.llContentA)).getChildAt(0), R.id.tvIndexName));
            assertEquals("晾晒指数", text(((ViewGroup) screen.findViewById(R.id.llContentF)).getChildAt(0), R.id.tvIndexName));
        } finally {
            swap("weather", weather);
            // Cleared again so the next test does not get the edited weather from the cache.
            ReflectionHelpers.setStaticField(HomeManager.class, "weather", null);
        }
    }

    @Test
    public void weatherAndTheCityPageTellWhenTheirDataFails() throws Exception {
        ReflectionHelpers.setStaticField(HomeManager.class, "weather", null);
        ReflectionHelpers.setStaticField(HomeManager.class, "homeData", null);
        // Bare strings in place of both entries make both loads fail: the weather screen reports
        // this with a toast, and the city page with its error view.
        JsonElement weather = swap("weather", new JsonPrimitive("坏"));
        JsonElement home = swap("homepage", new JsonPrimitive("坏"));
        try {
            Screens.open(WeatherActivity.class, null);
            Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("系统繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
            KnowHaicangActivity city = Screens.open(KnowHaicangActivity.class, null);
            View error = city.findViewById(R.id.rlImageContent).findViewById(R.id.rlLive);
            Screens.idleUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("网络不给力，请稍后再试", text(error, R.id.tvLoadMsg));
        } finally {
            swap("weather", weather);
            swap("homepage", home);
        }
    }

    @Test
    public void aServerFaultOnTheCityPageShowsAnErrorWhoseRetryLoadsThePage() throws Exception {
        ReflectionHelpers.setStaticField(HomeManager.class, "homeData", null);
        // Turns the get_homepage request into a server fault, which the city page reports with a
        // different message than for the bad data above.
        Backend.setFailing("get_homepage", true);
        ActivityController<KnowHaicangActivity> city;
        try {
            city = Robolectric.buildActivity(KnowHaicangActivity.class).setup();
            View error = city.get().findViewById(R.id.rlImageContent).findViewById(R.id.rlLive);
            Screens.idleUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("系统繁忙，请稍后再试", text(error, R.id.tvLoadMsg));
        } finally {
            // Turned off before the retry tap, so the retry's request succeeds and the content
            // appears.
            Backend.setFailing("get_homepage", false);
        }
        city.get().findViewById(R.id.btnLoadRefresh).performClick();
        Screens.idleUntil(() -> ((ViewGroup) city.get().findViewById(R.id.rlContent)).getChildCount() > 0);
    }

    @Test
    public void theCityPageLeadsToItsImagesTwoToARowAndOneOpensFull() throws Exception {
        KnowHaicangActivity city = Screens.open(KnowHaicangActivity.class, null);
        ViewGroup content = (ViewGroup) city.findViewById(R.id.rlContent);
        Screens.idleUntil(() -> content.getChildCount() > 0);
        WebView page = (WebView) content.findViewById(R.id.webview);
        // Backend.start() is the base URL that page paths are joined to.
        assertEquals(Backend.start() + "page/knowhc.html", shadowOf(page).getLastLoadedUrl());

        city.getWindow().getDecorView().findViewById(R.id.title_right).performClick();
        HCImagesActivity images = Screens.next(city, HCImagesActivity.class);
        RecyclerView list = (RecyclerView) images.findViewById(com.pelrirex.listgroup.R.id.my_recycler_view);
        // 13 images, 10 a page: 5 rows and the footer, then 7 rows, the last with one image
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        // Scrolling to the footer loads the second page; 3 s of looper time lets the smooth scroll
        // finish.
        list.smoothScrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 8);
        // Row 6 is scrolled into view and laid out so that its view holder exists.
        list.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        View lastRow = list.findViewHolderForAdapterPosition(6).itemView;
        // Image 13 is alone in its row, so the right half is INVISIBLE rather than showing an
        // image.
        assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.rlRight).getVisibility());

        // The left image of row 6 is image 13, at index 6 × 2 = 12, and the viewer receives the
        // full list of 13 opened at that index.
        lastRow.findViewById(R.id.rlLeft).performClick();
        ImageDetailActivity detail = Screens.next(images, ImageDetailActivity.class);
        ArrayList<ImageInfo> shown = (ArrayList<ImageInfo>) detail.getIntent().getSerializableExtra("imageList");
        assertEquals(13, shown.size());
        ViewPager pager = detail.findViewById(R.id.view_pager);
        assertEquals(12, pager.getCurrentItem());
        assertEquals("海沧风光13", shown.get(12).title);
    }

    @Test
    public void aTapOnTheImageClosesTheViewer() {
        ArrayList<ImageInfo> images = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            ImageInfo image = new ImageInfo();
            image.originUrl = Backend.start() + "img/" + name + ".png";
            images.add(image);
        }
        // Two images are passed in, and the viewer opens on them directly.
        ImageDetailActivity detail = Screens.open(ImageDetailActivity.class, ImageDetailActivity.createArguments(images, 1, true, false));
        ViewPager pager = detail.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        PhotoView photo = (PhotoView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        // The pager's first child page holds the PhotoView; the tap listener is called at the
        // image's centre, given as fractions (0.5, 0.5).
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aboutAnswersTheUpdateButton() {
        AboutUsActivity about = Screens.open(AboutUsActivity.class, null);
        about.findViewById(R.id.btnUpdate).performClick();
        // The update button answers with a toast when the installed version is already the newest.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
