/*
 * Checks the screens of a start: LaunchActivity choosing between the guide and the splash, a start
 * from a notification, the guide's two ways into the splash, the splash's image cycle, and its go
 * button. Each test clears the click times kept by ClickThrottle and pauses the Choreographer. The
 * tests then read started intents through Robolectric shadows, with Screens.next taking the most
 * recently started one.
 */
package com.pelrirex.ihaicang.ui.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.data.PrefsStore;
import com.pelrirex.ihaicang.model.PushMessage;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.module.main.HomeActivity;
import com.pelrirex.ihaicang.ui.module.main.MainActivity;
import com.pelrirex.ihaicang.ui.module.main.MovingActivity;
import com.pelrirex.ihaicang.ui.module.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher, the guide and the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Before
    public void setUp() {
        // Clears earlier click times, so performClick is not swallowed as a repeat of a click from
        // another test.
        Screens.forgetClicks();
        // The splash and the section picker animate without end: frames run only as time passes.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Builds LaunchActivity from the intent and idles until it has started its next screen, for up
     * to 10 s.
     */
    private static LaunchActivity launch(Intent intent) throws InterruptedException {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        Screens.idleUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        return launch;
    }

    @Test
    public void theFirstStartOpensTheGuideAndLaterOnesTheSplash() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        Screens.next(launch(intent), GuideActivity.class);
        // The first launch clears KEY_FIRST_INSTALL, and it stays cleared for the rest of this
        // test.
        assertFalse((Boolean) PrefsStore.get("KEY_FIRST_INSTALL", true));

        // The flag is now false, so the second launch goes to the splash.
        Screens.next(launch(intent), MovingActivity.class);
    }

    @Test
    public void aStartFromANotificationOpensHomeAndTheMessagesPage() throws Exception {
        // Marks the first start as done, so the launch skips the guide.
        PrefsStore.put("KEY_FIRST_INSTALL", false);
        PushMessage message = new PushMessage();
        message.url = "http://127.0.0.1/page/news.html";
        Bundle receivables = new Bundle();
        receivables.putSerializable("message", message);
        LaunchActivity launch = launch(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("receivables", receivables));

        // the page, started last, opens on top of Home on the Life tab
        WebEntity page = (WebEntity) Screens.next(launch, WebActivity.class).getIntent().getSerializableExtra("webEntity");
        assertEquals(message.url, page.content);
        // The page's intent was taken first, so the one left is Home's.
        Intent home = shadowOf(launch).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("position", -1));
    }

    @Test
    public void theGuidesLastPageEntersTheSplash() throws Exception {
        GuideActivity guide = Screens.open(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.pager);
        // The guide has 4 pages, so index 3 is the last.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        // Idling 100 ms lets the pager lay out its pages after the jump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        View enter = null;
        // The pager keeps neighbouring pages as children, so every child is searched for an enter
        // button that is visible. The test relies on only the last page showing one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.ivEnter);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        enter.performClick();
        Screens.next(guide, MovingActivity.class);
    }

    @Test
    public void theGuidesTimerEntersTheSplashToo() throws Exception {
        GuideActivity guide = Screens.open(GuideActivity.class, null);
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(3, false);
        // With no click, the guide finishes on its own from the last page and starts the splash.
        // idleUntil waits up to 10 s of polling for this.
        Screens.idleUntil(guide::isFinishing);
        Screens.next(guide, MovingActivity.class);
    }

    /** Android's own ViewAnimator: Robolectric's shadow moves the shown child but not the switcher's next one. */
    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {
    }

    /**
     * RealViewAnimator replaces Robolectric's shadow, so the switcher's current view changes as
     * the splash runs.
     */
    @Test
    @Config(shadows = RealViewAnimator.class)
    public void theSplashShowsItsImagesInTurnOnePanEach() {
        MovingActivity moving = Screens.open(MovingActivity.class, null);
        ImageSwitcher show = moving.findViewById(R.id.ivSw);
        List<Drawable.ConstantState> images = new ArrayList<>();
        for (int image : new int[] {R.drawable.splash1, R.drawable.splash2, R.drawable.splash3, R.drawable.splash4}) {
            images.add(moving.getDrawable(image).getConstantState());
        }
        List<Integer> shown = new ArrayList<>();
        // Samples the current image every 100 ms and records its index in the four-image list only
        // when it changes, until 6 changes are seen. The cap is 1000 steps, or 100 s of looper
        // time. A drawable outside the list would be recorded as -1.
        for (int step = 0; step < 1000 && shown.size() < 6; step++) {
            int image = images.indexOf(((ImageView) show.getCurrentView()).getDrawable().getConstantState());
            if (shown.isEmpty() || shown.get(shown.size() - 1) != image) {
                shown.add(image);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The order 0, 1, 2, 3, 0, 1 shows the images take turns in order and wrap back to the
        // first.
        assertEquals(Arrays.asList(0, 1, 2, 3, 0, 1), shown);
    }

    @Test
    public void goOpensHomeOnLifeWithTheSectionPickerOnTop() {
        MovingActivity moving = Screens.open(MovingActivity.class, null);
        moving.findViewById(R.id.ivGo).performClick();
        // the section picker, started last, opens on top of Home on the Life tab
        Intent picker = shadowOf(moving).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), picker.getComponent().getClassName());
        // A picker opened from the splash carries no isFromHomeActivity extra.
        assertFalse(picker.hasExtra("isFromHomeActivity"));
        Intent home = shadowOf(moving).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home opens at position 0, and the splash finishes itself after starting both screens.
        assertEquals(0, home.getIntExtra("position", -1));
        assertTrue(moving.isFinishing());
    }
}
