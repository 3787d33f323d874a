/*
 * Builds HomeActivity with Robolectric on a start tab given by the extras from
 * HomeActivity.createPositionArgs. The tests cover switching tabs from the bottom bar, picking a
 * tab through MainActivity as an activity result, the fragment count after recreation, and the
 * two-press back exit. A tab counts as shown when its fragment, tagged with its class's simple
 * name, is added and not hidden. HomeTabStore's singleton is cleared before each test so that no
 * earlier test's stored tab carries over.
 */
package com.pelrirex.ihaicang.ui.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.ui.module.found.FindFragment;
import com.pelrirex.ihaicang.ui.module.life.TourFragment;
import com.pelrirex.ihaicang.ui.module.traffic.TrafficFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;

/**
 * The tab host.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        Screens.forgetClicks();
        ReflectionHelpers.setStaticField(HomeTabStore.class, "instance", null);
    }

    private static Intent home(HomeTab tab) {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtras(HomeActivity.createPositionArgs(tab));
    }

    private static Fragment shown(HomeActivity home, Class<? extends Fragment> tab) {
        // Fragments are looked up by their class's simple name as tag; a fragment that is missing,
        // detached or hidden gives null.
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tab.getSimpleName());
        return fragment != null && fragment.isAdded() && !fragment.isHidden() ? fragment : null;
    }

    @Test
    public void theBottomBarSwitchesTheTabs() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, home(HomeTab.LIFE)).setup().get();
        assertTrue(shown(home, TourFragment.class) != null);
        assertTrue(home.findViewById(R.id.llTabLife).isSelected());

        home.findViewById(R.id.llTabTraffic).performClick();
        // Runs the switch's pending fragment transaction now, so the visibility checks see its
        // result.
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(home, TrafficFragment.class) != null);
        assertTrue(shown(home, TourFragment.class) == null);
        assertTrue(home.findViewById(R.id.llTabTraffic).isSelected());
        assertFalse(home.findViewById(R.id.llTabLife).isSelected());
    }

    @Test
    public void theCentreButtonPicksATabThroughTheSectionPicker() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, home(HomeTab.LIFE)).setup().get();
        home.findViewById(R.id.llTabCenter).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), picker.intent.getComponent().getClassName());

        // Returns the picker's result as MainActivity does, with FOUND's position extras, which
        // must bring up the FindFragment.
        shadowOf(home).receiveResult(picker.intent, HomeActivity.RESULT_OK,
                new Intent().putExtras(HomeActivity.createPositionArgs(HomeTab.FOUND)));
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(home, FindFragment.class) != null);
    }

    @Test
    public void aRecreatedHomeKeepsOneFragmentATab() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home(HomeTab.TRAFFIC)).setup();
        // recreate restores the saved fragments; finding exactly one TrafficFragment afterwards
        // shows that the restored one is reused and no second one is added.
        controller.recreate();
        int traffic = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            traffic += fragment instanceof TrafficFragment ? 1 : 0;
        }
        assertEquals(1, traffic);
        assertTrue(shown(controller.get(), TrafficFragment.class) != null);
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, home(HomeTab.LIFE)).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());

        SecurityManager previous = System.getSecurityManager();
        // This security manager turns System.exit into a SecurityException that the test can
        // catch; checkPermission is left empty so nothing else is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the app should have left");
        } catch (SecurityException left) {
            // Before exiting, the second press starts an intent in the home category.
            assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        } finally {
            // Restored in finally so later tests can exit normally.
            System.setSecurityManager(previous);
        }
    }
}
