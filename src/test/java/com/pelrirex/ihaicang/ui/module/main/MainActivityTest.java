/*
 * Opens MainActivity, the section picker, with the choreographer paused. The tests check that the
 * temperature appears, that the icons and then the labels animate in, and that a section button
 * either stores its tab in HomeTabStore and finishes or, when opened from home, returns the tab's
 * position as the activity result. The tests also cover the about badge that the earth icon
 * toggles and a back press made before the home data has loaded. Every test waits in open for the
 * temperature to show before it taps anything.
 */
package com.pelrirex.ihaicang.ui.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.ui.module.main.content.KnowHaicangActivity;
import com.pelrirex.ihaicang.ui.module.main.content.WeatherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;


/**
 * The section picker.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Screens.forgetClicks();
        // The splash and the section picker animate without end: frames run only as time passes.
        ShadowChoreographer.setPaused(true);
        // Clears the stored tab so that consumeTab reads only this test's pick.
        ReflectionHelpers.setStaticField(HomeTabStore.class, "instance", null);
    }

    /** Lets the screen's animations end, as YoYo's animation clock outlives a test. */
    @After
    public void tearDown() throws InterruptedException {
        // Idles until 5000 ms of uptime past now, so the animations run out before the next test
        // starts.
        long end = SystemClock.uptimeMillis() + 5000;
        Screens.idleUntil(() -> SystemClock.uptimeMillis() > end);
    }

    private static MainActivity open(boolean fromHome) throws InterruptedException {
        // With fromHome false no extras are passed, and a section pick goes to HomeTabStore
        // instead of the result.
        MainActivity main = Screens.open(MainActivity.class, fromHome ? MainActivity.createFromHomeArgs() : null);
        Screens.idleUntil(() -> main.findViewById(R.id.tvTemperature).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void showsTheWeatherAnimatesInAndASectionLeavesItsTabForHome() throws Exception {
        MainActivity main = open(false);
        assertEquals("26℃", ((TextView) main.findViewById(R.id.tvTemperature)).getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivLifeLabel).getVisibility());
        // the icons one after another, then the labels
        Screens.idleUntil(() -> main.findViewById(R.id.ivLifeIcon).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivLifeLabel).getVisibility());
        Screens.idleUntil(() -> main.findViewById(R.id.ivFoundLabel).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.btnTraffic).performClick();
        assertTrue(main.isFinishing());
        // The pick goes through HomeTabStore: TRAFFIC is read back from the shared store once the
        // picker has finished.
        assertEquals(HomeTab.TRAFFIC, HomeTabStore.getInstance().consumeTab());

        // a later start's pick is handed on too
        MainActivity later = open(false);
        later.findViewById(R.id.btnFound).performClick();
        assertEquals(HomeTab.FOUND, HomeTabStore.getInstance().consumeTab());
    }

    @Test
    public void openedFromHomeASectionIsItsResult() throws Exception {
        MainActivity main = open(true);
        main.findViewById(R.id.btnInteract).performClick();
        assertEquals(MainActivity.RESULT_OK, shadowOf(main).getResultCode());
        // The result's "position" extra carries HomeTab's int value; -1 is returned only if the
        // extra is missing.
        assertEquals(HomeTab.INTERACT.getValue(), shadowOf(main).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void weatherAndTheAboutBadgeOpenTheirPages() throws Exception {
        MainActivity main = open(false);
        main.findViewById(R.id.btnWeather).performClick();
        Screens.next(main, WeatherActivity.class);

        View about = main.findViewById(R.id.ivAbout);
        main.findViewById(R.id.ivEarth).performClick();
        // The first tap on the earth icon shows the about badge, and after 600 ms a second tap
        // hides it again.
        Screens.idleUntil(() -> about.getVisibility() == View.VISIBLE);
        about.performClick();
        Screens.next(main, KnowHaicangActivity.class);

        Thread.sleep(600); // taps on one view closer than 500 ms are dropped
        main.findViewById(R.id.ivEarth).performClick();
        Screens.idleUntil(() -> about.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void backBeforeTheHomeDataArrivesClosesHomeOnce() {
        // With no home data cached, the back key finishes the picker and the next HomeActivity
        // start finishes at once. A start after that stays open, so the close happens only once.
        ReflectionHelpers.setStaticField(HomeManager.class, "homeData", null);
        MainActivity main = Screens.open(MainActivity.class, null);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        Bundle life = HomeActivity.createPositionArgs(HomeTab.LIFE);
        assertTrue(Screens.open(HomeActivity.class, life).isFinishing());
        assertFalse(Screens.open(HomeActivity.class, life).isFinishing());
    }
}
