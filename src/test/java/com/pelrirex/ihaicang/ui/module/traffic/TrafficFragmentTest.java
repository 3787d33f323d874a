/*
 * Opens the traffic tab with the home data cleared and checks where its bus, taxi and parking
 * entries lead. The bus entry waits for the home data before starting a WebActivity. Taxi opens a
 * screen whose WebView loads the taxi page and whose call button dials after a confirm dialog.
 * Parking lists places page by page and hands a row to a map app through a geo intent. The
 * expected page URLs are built from the base URL given to the test run.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.ui.module.main.HomeTab;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.module.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrafficFragmentTest {
    /**
     * Base address of the pages, read from a system property; if the property is not set this is
     * null, and the expected URLs then begin with "null".
     */
    private static final String BASE = System.getProperty("ihaicang.base_url");
    private TrafficFragment tab;

    /** The Traffic tab, opened before the home data has arrived. */
    @Before
    public void openTheTab() {
        Screens.forgetClicks();
        // The static cache outlives a single test, so it is cleared to make each test start
        // without home data.
        ReflectionHelpers.setStaticField(HomeManager.class, "homeData", null);
        tab = Screens.tab(HomeTab.TRAFFIC, TrafficFragment.class);
    }

    @Test
    public void busOpensTheBusPageOnceTheHomeDataArrives() throws InterruptedException {
        tab.getView().findViewById(R.id.rlBus).performClick();
        // The bus page needs the home data, so nothing starts until that data has loaded; the test
        // waits for the start instead of checking at once.
        Screens.idleUntil(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        WebEntity bus = (WebEntity) Screens.next(tab.getActivity(), WebActivity.class).getIntent().getSerializableExtra("webEntity");
        assertEquals(BASE + "page/bus.html", bus.content);
        assertEquals("汽车站", bus.title);
    }

    @Test
    public void taxiShowsTheTaxiPageAndItsCallButtonAsksThenDials() throws InterruptedException {
        // Granted so that dialing can go ahead and its intent can be checked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tab.getView().findViewById(R.id.rlTaxi).performClick();
        TaxiBookActivity taxi = Screens.next(tab.getActivity(), TaxiBookActivity.class);
        // The WebView appears after the activity starts, so wait for it.
        Screens.idleUntil(() -> taxi.findViewById(R.id.webview) != null);
        assertEquals(BASE + "page/taxi.html", shadowOf((WebView) taxi.findViewById(R.id.webview)).getLastLoadedUrl());

        taxi.findViewById(R.id.llCallPhone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("05925320000", ((TextView) dialog.findViewById(R.id.tvPhoneNum)).getText().toString());
        dialog.findViewById(R.id.tvCall).performClick();
        // Only confirming in the dialog dials; the number it shows is the one the call intent
        // carries.
        Intent call = shadowOf(taxi).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:05925320000", call.getDataString());
    }

    @Test
    public void parkingListsThePlacesPageByPageAndARowOpensTheMap() throws InterruptedException {
        tab.getView().findViewById(R.id.rlParking).performClick();
        ParkingActivity parking = Screens.next(tab.getActivity(), ParkingActivity.class);
        RecyclerView list = (RecyclerView) parking.findViewById(R.id.my_recycler_view);
        Screens.idleUntil(() -> list.getChildCount() > 0);
        assertEquals("海沧广场停车场", ((TextView) list.getChildAt(0).findViewById(R.id.tvParkingName)).getText().toString());
        list.getChildAt(0).performClick();
        Intent map = shadowOf(parking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:0,0?q=24.4731,118.0175,海沧区东孚大道73号", map.getDataString());

        // 23 places: 20 on the first page, the other 3 once the list is scrolled to its end (+ the footer row)
        assertEquals(21, list.getAdapter().getItemCount());
        // Scrolling to the footer row is what asks for the next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Runs three seconds of main-looper time so the smooth scroll can finish; the 24 rows are
        // then 20 + 3 places plus the footer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 24);
    }
}
