package com.pelrirex.ihaicang.ui.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.ui.module.main.content.KnowHaicangActivity;
import com.pelrirex.ihaicang.ui.module.main.content.WeatherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The section picker.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Screens.forgetClicks();
        ReflectionHelpers.setStaticField(HomeTabStore.class, "instance", null);
    }

    private static MainActivity open(boolean fromHome) throws InterruptedException {
        MainActivity main = Screens.open(MainActivity.class, fromHome ? MainActivity.createFromHomeArgs() : null);
        Screens.idleUntil(() -> main.findViewById(R.id.tvTemperature).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void showsTheWeatherAnimatesInAndASectionLeavesItsTabForHome() throws Exception {
        MainActivity main = open(false);
        assertEquals("26℃", ((TextView) main.findViewById(R.id.tvTemperature)).getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivLifeLabel).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int id : new int[]{R.id.ivLifeIcon, R.id.ivFoundIcon, R.id.ivLifeLabel, R.id.ivFoundLabel}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }

        main.findViewById(R.id.btnTraffic).performClick();
        assertTrue(main.isFinishing());
        assertEquals(HomeTab.TRAFFIC, HomeTabStore.getInstance().consumeTab());
    }

    @Test
    public void openedFromHomeASectionIsItsResult() throws Exception {
        MainActivity main = open(true);
        main.findViewById(R.id.btnInteract).performClick();
        assertEquals(MainActivity.RESULT_OK, shadowOf(main).getResultCode());
        assertEquals(HomeTab.INTERACT.getValue(), shadowOf(main).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void weatherAndTheAboutBadgeOpenTheirPages() throws Exception {
        MainActivity main = open(false);
        main.findViewById(R.id.btnWeather).performClick();
        Screens.next(main, WeatherActivity.class);

        View about = main.findViewById(R.id.ivAbout);
        main.findViewById(R.id.ivEarth).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, about.getVisibility());
        about.performClick();
        Screens.next(main, KnowHaicangActivity.class);

        main.findViewById(R.id.ivEarth).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, about.getVisibility());
    }

    @Test
    public void backBeforeTheHomeDataArrivesClosesHomeToo() {
        ReflectionHelpers.setStaticField(HomeManager.class, "homeData", null);
        MainActivity main = Screens.open(MainActivity.class, null);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(HomeTabStore.getInstance().isTabHidden());
    }
}
