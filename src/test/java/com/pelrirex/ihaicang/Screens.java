package com.pelrirex.ihaicang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.pelrirex.ihaicang.ui.module.main.HomeActivity;
import com.pelrirex.ihaicang.ui.module.main.HomeTab;
import com.pelrirex.ihaicang.ui.module.main.HomeTabStore;
import com.pelrirex.ihaicang.util.ClickThrottle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Opens the app's screens as the app does, for the tests.
 */
public class Screens {

    /** Forgets earlier clicks, so that NavigationUtil's repeat-click guard lets the next one through. */
    public static void forgetClicks() {
        // A new map drops every recorded click time at once.
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTimes", new HashMap<>());
    }

    public static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() runs create, start and resume, and makes the activity visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the given one started last, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // This consumes the intent, so each started screen can be taken only once. If nothing was
        // started, the next line fails with a NullPointerException rather than an assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens Home on a tab, as a new start of the app does, and gives that tab's fragment. */
    public static <F extends Fragment> F tab(HomeTab tab, Class<F> fragment) {
        // Forgets the tab kept by earlier tests, as a new start of the app would.
        ReflectionHelpers.setStaticField(HomeTabStore.class, "instance", null);
        HomeActivity home = open(HomeActivity.class, HomeActivity.createPositionArgs(tab));
        // Fragment transactions are queued. Running them now lets the lookup below find the tab,
        // which must be tagged with its class's simple name.
        home.getSupportFragmentManager().executePendingTransactions();
        return fragment.cast(home.getSupportFragmentManager().findFragmentByTag(fragment.getSimpleName()));
    }

    /** Runs the main thread's work, 10 ms at a time, until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The real sleep also gives work on other threads time to post back to the main
            // thread.
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
