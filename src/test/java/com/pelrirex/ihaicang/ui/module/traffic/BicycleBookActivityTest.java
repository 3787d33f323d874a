/*
 * Drives the bicycle map screen under Robolectric, opened from the traffic tab with fine location
 * granted, and checks its station markers, popup, help and title-bar links, station search and
 * card lookup. Setup waits until the map shows only the starting station. Each test then feeds a
 * GPS fix through fix(), taps views with tap() or tapCentre(), and reads the markers through
 * stations(), which reaches into the map's private overlay list. Results arrive asynchronously, so
 * checks wait through Screens.idleUntil, and the sleeps between taps on one button let each tap
 * count.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.ui.module.main.HomeTab;
import com.pelrirex.ihaicang.model.BicycleStation;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.module.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class BicycleBookActivityTest {
    /**
     * The map screen, opened anew in setup before each test.
     */
    private BicycleBookActivity map;

    @Before
    public void openTheMapFromTheTrafficTab() throws InterruptedException {
        // Starts from no remembered clicks, so taps made in an earlier test do not affect the taps
        // here.
        Screens.forgetClicks();
        // Granted before the tab opens the map, so the screen's location requests are allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TrafficFragment tab = Screens.tab(HomeTab.TRAFFIC, TrafficFragment.class);
        tab.getView().findViewById(R.id.rlBicycle).performClick();
        map = Screens.next(tab.getActivity(), BicycleBookActivity.class);
        // 海沧湾公园站 is the one station within 1000 m of the starting point
        Screens.idleUntil(() -> stations(map).equals(Collections.singleton("1")));
    }

    /** The ids of the stations the map has markers for, one entry a marker. */
    static Set<String> stations(BicycleBookActivity activity) {
        // Reads the map's private overlay list by reflection; every entry must be a Marker
        // carrying a BicycleStation under the "stationInfo" extra, or the casts throw.
        List<Object> overlays = ReflectionHelpers.getField(activity.baiduMap, "overlays");
        // A TreeSet sorts the ids and drops repeats, which lets the size check below catch two
        // markers for one station.
        Set<String> ids = new TreeSet<>();
        for (Object overlay : overlays) {
            ids.add(((BicycleStation) ((Marker) overlay).getExtraInfo().getSerializable("stationInfo")).id);
        }
        // Example: markers for stations 1, 1 and 4 give ids {1, 4}, size 2 against 3 overlays, and
        // the assertion fails.
        assertEquals("one marker a station", ids.size(), overlays.size());
        return ids;
    }

    /**
     * Feeds one GPS fix to the location manager and then runs the main looper, so listeners
     * already have the fix when this returns.
     */
    static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Accuracy, wall time and elapsed-realtime time are all set, since Android treats a
        // Location lacking any of them as incomplete.
        location.setAccuracy(20);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a down and an up at one point with no move between, which views read as a tap; both
     * events use time 0 and no meta state.
     */
    static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Taps the middle of the map view at its current size; a view not yet laid out has width and
     * height 0, so the tap would land at its corner.
     */
    static void tapCentre(Activity activity) {
        MapView mapView = (MapView) activity.findViewById(R.id.mapView);
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
    }

    /**
     * Throws if the id is not among the activity's views, since findViewById then gives null.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void locatingReplacesTheMarkersWithTheStationsAroundTheUser() throws InterruptedException {
        // This fix lies on the same point that the go intent below carries for 嵩屿码头站, so after
        // locating, that station's marker is expected at the map centre.
        fix(24.4546, 118.0523);
        map.findViewById(R.id.ivLocation).performClick();
        // Locating drops the starting station 1 and shows only station 4 around the fix.
        Screens.idleUntil(() -> stations(map).equals(Collections.singleton("4")));

        // the marker at the centre is 嵩屿码头站's: its box fills the popup, and go opens a map app
        tapCentre(map);
        // The popup is added after the tap is handled, so wait until its address view exists.
        Screens.idleUntil(() -> map.findViewById(R.id.tvAddress) != null);
        assertEquals("嵩屿码头站", text(map, R.id.tvAddress));
        assertEquals("26", text(map, R.id.tvTotalCarNum));
        assertEquals("8", text(map, R.id.tvCanParking));
        assertEquals("18", text(map, R.id.tvCanBorrow));
        // the popup is its own size, on the map and above its point
        MapView mapView = (MapView) map.findViewById(R.id.mapView);
        // The popup is taken to be the map view's last child, the one added most recently.
        View popup = mapView.getChildAt(mapView.getChildCount() - 1);
        // Its bounds are only valid once it has been laid out.
        Screens.idleUntil(() -> !popup.isLayoutRequested());
        assertTrue(popup.getWidth() < mapView.getWidth());
        // The centre is the marker's point, so a bottom within half the map height keeps the popup
        // wholly above it, and a top of at least 0 keeps it on the map.
        assertTrue(popup.getTop() >= 0 && popup.getBottom() <= mapView.getHeight() / 2);
        map.findViewById(R.id.ivGo).performClick();
        Intent go = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, go.getAction());
        // A geo URI with 0,0 and a query of the station's coordinates and name lets any map app
        // place the station.
        assertEquals("geo:0,0?q=24.4546,118.0523,嵩屿码头站", go.getDataString());

        // touching the map elsewhere closes the popup
        tap(map.findViewById(R.id.mapView), 1, 1);
        // The corner tap misses every marker, and a null address view means the popup has left the
        // hierarchy.
        assertNull(map.findViewById(R.id.tvAddress));
    }

    @Test
    public void locatingWhereNoStationIsClearsTheMarkersAndSaysSo() throws InterruptedException {
        // A fix away from every station; the marker set must end up empty rather than keep station
        // 1.
        fix(24.60, 118.20);
        map.findViewById(R.id.ivLocation).performClick();
        Screens.idleUntil(() -> stations(map).isEmpty());
        // The toast follows the stations reply, so it is awaited as well.
        Screens.idleUntil(() -> "附近没有自行车站点".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void helpAndTheTitleIconsOpenTheirScreens() {
        map.findViewById(R.id.ivHelp).performClick();
        // The help page reaches WebActivity as a serialized WebEntity under "webEntity", pointing
        // at a page bundled in the app's assets.
        WebEntity help = (WebEntity) Screens.next(map, WebActivity.class).getIntent().getSerializableExtra("webEntity");
        assertEquals("file:///android_asset/bicycle/help_explain.html", help.content);
        assertEquals("使用帮助", help.title);

        View titleBar = map.getWindow().getDecorView();
        titleBar.findViewById(R.id.title_firstRight).performClick();
        // The search gets the map's TrafficType value as "position"; if the extra were missing,
        // getIntExtra would return -1 and the check would fail.
        assertEquals(TrafficType.MAP.getValue(), Screens.next(map, SearchActivity.class).getIntent().getIntExtra("position", -1));
        titleBar.findViewById(R.id.title_secondRight).performClick();
        // Only the class of the screen that opens is checked here.
        Screens.next(map, CardSearchActivity.class);
    }

    @Test
    public void aSearchedStationOpensOnItsOwnMapWhereLocateFitsTheUserIn() throws InterruptedException {
        map.getWindow().getDecorView().findViewById(R.id.title_firstRight).performClick();
        SearchActivity search = Screens.next(map, SearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearchContent)).setText("海沧");
        RecyclerView list = search.findViewById(R.id.my_recycler_view);
        // Results arrive asynchronously, and the checks below need at least two rows.
        Screens.idleUntil(() -> list.getChildCount() >= 2);
        TextView first = list.getChildAt(0).findViewById(R.id.tvSearchResult);
        assertEquals("海沧湾公园站", first.getText().toString());
        // Exactly one coloured span, ending where the two-character query ends, so only the
        // matched part is highlighted.
        ForegroundColorSpan[] marks = ((Spanned) first.getText()).getSpans(0, first.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(2, ((Spanned) first.getText()).getSpanEnd(marks[0]));
        assertEquals("海沧区政府站", ((TextView) list.getChildAt(1).findViewById(R.id.tvSearchResult)).getText().toString());

        list.getChildAt(0).performClick();
        // Picking a result opens a separate map screen, which shows that station's popup once it
        // has loaded.
        MapResultActivity result = Screens.next(search, MapResultActivity.class);
        Screens.idleUntil(() -> result.findViewById(R.id.tvAddress) != null);
        assertEquals("海沧湾公园站", text(result, R.id.tvAddress));
        assertEquals("20", text(result, R.id.tvTotalCarNum));

        // before the first fix locate has no user to fit, so it leaves the map as it is
        result.findViewById(R.id.ivLocation).performClick();
        // Reads the map's private status field; zoom 18 is the close view the result screen starts
        // with, and the first locate tap leaves it as it is.
        MapStatus start = ReflectionHelpers.getField(result.baiduMap, "status");
        assertEquals(18f, start.zoom, 0);
        Thread.sleep(600); // the button takes one tap in 500 ms
        fix(24.4816, 118.0343);
        result.findViewById(R.id.ivLocation).performClick();
        MapStatus fitted = ReflectionHelpers.getField(result.baiduMap, "status");
        // The centre moves off the fix and the zoom drops below 18, so the view widens to take in
        // the user as well as the station.
        assertEquals(24.4841, fitted.target.latitude, 1e-9);
        assertEquals(118.0338, fitted.target.longitude, 1e-9);
        assertTrue(fitted.zoom < 18);
    }

    @Test
    public void aCardNumberShowsItsRecordAndAnEmptyOrUnknownOneToasts() throws InterruptedException {
        map.getWindow().getDecorView().findViewById(R.id.title_secondRight).performClick();
        CardSearchActivity search = Screens.next(map, CardSearchActivity.class);
        EditText number = (EditText) search.findViewById(R.id.etCardNum);
        View query = search.findViewById(R.id.btnQuery);
        // An empty number is refused with a toast straight away, with no waiting, since no lookup
        // is made.
        query.performClick();
        assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());

        // Each query tap must come after the button's tap window has passed, or it would be
        // ignored.
        Thread.sleep(600);
        number.setText("20159999");
        query.performClick();
        // An unknown number is only known once the lookup replies, so the toast is awaited.
        Screens.idleUntil(() -> "没有找到这张卡的记录".equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(600);
        number.setText("20150002");
        query.performClick();
        // The info screen starts only when the card's record arrives.
        Screens.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        CardInfoActivity info = Screens.next(search, CardInfoActivity.class);
        // Each field of the record is shown as text on the info screen.
        assertEquals("20150002", text(info, R.id.tvCardNum));
        assertEquals("微信还车", text(info, R.id.tvReturnCardType));
        assertEquals("12.00", text(info, R.id.tvCardBalance));
        assertEquals("未还车", text(info, R.id.tvRecentState));
        assertEquals("阿罗海广场站", text(info, R.id.tvBorrowStation));
        assertEquals("HC0456", text(info, R.id.tvBicycleNum));
    }
}
