/*
 * Shows or hides the soft keyboard for an EditText, and infers keyboard changes from window
 * layout: addKeyboardListener compares the decor view's height with its visible frame on every
 * global layout pass and reports only when the hidden height changes.
 */
package com.pelrirex.ihaicang.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    public static void showSoftInput(EditText view, Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideSoftInput(EditText view, Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes through the view's window token, so it only has an effect while the view is
        // attached to a window.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void addKeyboardListener(Activity activity, final KeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The -1 start makes the first layout pass report, unless the computed height happens
            // to be -1 as well.
            int lastKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int visibilityHeight = rect.bottom - rect.top;
                int decorHeight = decorView.getHeight();


                // The hidden height is the decor height minus the visible frame height, e.g. 1920
                // - 1100 = 820 px; the visible share 1100/1920 = 0.57 is at most 0.8, so the
                // keyboard is reported open, while a share above 0.8 is reported closed.
                int keyboardHeight = decorHeight - visibilityHeight;
                if (lastKeyboardHeight != keyboardHeight) {
                    double visibleRatio = (double) visibilityHeight / (double) decorHeight;

                    boolean open = (visibleRatio > 0.8) ? false : true;
                    listener.onKeyboardChanged(keyboardHeight, open);
                }
                lastKeyboardHeight = keyboardHeight;


            }
        });
    }

    /**
     * Receives the hidden height in pixels and whether the visible share of the window is at most
     * 80 percent.
     */
    public interface KeyboardListener {
        void onKeyboardChanged(int offset, boolean open);
    }
}
