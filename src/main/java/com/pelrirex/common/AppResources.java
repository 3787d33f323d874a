package com.pelrirex.common;

/**
 * Resource ids of the common module.
 */
public class AppResources {

    public static class DrawableIds {
        /**
         * Mirrors R.drawable.ic_launcher under a name outside the generated R class.
         */
        public static final int ic_launcher = R.drawable.ic_launcher;
    }
}
