package com.pelrirex.ihaicang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrirex.ihaicang.ui.module.GuideActivity;
import com.pelrirex.ihaicang.ui.module.LaunchActivity;
import com.pelrirex.ihaicang.ui.module.main.HomeActivity;
import com.pelrirex.ihaicang.ui.module.main.MainActivity;
import com.pelrirex.ihaicang.ui.module.main.MovingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README.md): opens the app under Robolectric, its host here, against the
 * backend stand-in, and walks the path a user takes to the home screen on the first start, printing
 * each screen's shown text and saving a screenshot of it in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private int shown;

    @Test
    public void start() throws Exception {
        // The splash and the section picker animate without end: frames run only as time passes.
        ShadowChoreographer.setPaused(true);
        LaunchActivity launch = show(Screens.open(LaunchActivity.class, null));
        // Uses peek, not get, so Screens.next can still take the intent.
        Screens.idleUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);

        GuideActivity guide = Screens.next(launch, GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // Jumps to the last guide page without scrolling; this is the page whose enter button the
        // loop below looks for.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Screens.idleUntil(() -> enterButton(pager) != null);
        show(guide);
        enterButton(pager).performClick();

        MovingActivity moving = Screens.next(guide, MovingActivity.class);
        // Robolectric's SystemClock advances only as idleUntil idles the looper, so this waits
        // until 3 s of app time have passed since the start.
        Screens.idleUntil(() -> SystemClock.uptimeMillis() > 3000);
        show(moving).findViewById(R.id.ivGo).performClick();

        // Home is started first and the section picker on top of it, which the user sees first
        MainActivity main = Screens.next(moving, MainActivity.class);
        Screens.idleUntil(() -> main.findViewById(R.id.ivFoundLabel).getVisibility() == View.VISIBLE);
        show(main).findViewById(R.id.btnLife).performClick();

        // Home's intent comes from moving, which started it before the picker.
        HomeActivity home = Screens.next(moving, HomeActivity.class);
        // Waits for a text from the loaded data, so the screenshot shows content rather than a
        // loading state.
        Screens.idleUntil(() -> texts(home.getWindow().getDecorView()).contains("海沧湾大酒店"));
        show(home);
    }

    private static View enterButton(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Every child page must contain an ivEnter, or findViewById returns null and the next
            // line throws.
            View enter = pager.getChildAt(i).findViewById(R.id.ivEnter);
            if (enter.getVisibility() == View.VISIBLE) {
                return enter;
            }
        }
        return null;
    }

    private <T extends Activity> T show(T activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // Drawing waits until the window is measured and no layout is pending, or the bitmap would
        // be empty or stale.
        Screens.idleUntil(() -> screen.getWidth() > 0 && !screen.isLayoutRequested());
        // A running count prefixes each name, so files sort in the order taken: 01-LaunchActivity,
        // 02-GuideActivity.
        String name = String.format("%02d-%s", ++shown, activity.getClass().getSimpleName());
        System.out.println("== " + name + ": " + texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    /** The texts the screen shows, in layout order. */
    private static String texts(View view) {
        // A view that is INVISIBLE or GONE adds no text, and neither do any of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            // Each text is followed by " | ", so neighbouring texts stay apart in the printed
            // line.
            return text.isEmpty() ? "" : text + " | ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
