/*
 * Static helpers that set the pending transition for an Activity's start or finish; the Context
 * passed must be an Activity, or the cast fails.
 */
package com.pelrirex.ihaicang.util;

import android.app.Activity;
import android.content.Context;

import com.pelrirex.ihaicang.R;

public class ActivityAnimations {

    public static void enterFromTop(Context context) {
        ((Activity)context).overridePendingTransition(R.anim.activity_top_enter, R.anim.activity_stay_y);
    }

    public static void exitToTop(Context context) {
        ((Activity)context).overridePendingTransition(0, R.anim.activity_top_exit);
    }
}
