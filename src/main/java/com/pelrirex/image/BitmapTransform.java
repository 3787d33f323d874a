/*
 * Used as a Picasso transformation; an image whose longest side is within MAX_SIDE passes through
 * untouched. A 4096x3072 image gets scale 0.5 and becomes 2048x1536, and the source is recycled
 * because the new bitmap replaces it.
 */
package com.pelrirex.image;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a bitmap down, keeping its aspect, until neither side is over MAX_SIDE pixels.
 */
public class BitmapTransform implements Transformation {
    private static final int MAX_SIDE = 2048;

    @Override
    public Bitmap transform(Bitmap source) {
        int longest = Math.max(source.getWidth(), source.getHeight());
        if (longest <= MAX_SIDE) {
            return source;
        }
        float scale = (float) MAX_SIDE / longest;
        Bitmap result = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale),
                Math.round(source.getHeight() * scale), true);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "BitmapTransform" + MAX_SIDE;
    }
}
