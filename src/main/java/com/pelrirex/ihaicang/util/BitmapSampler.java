package com.pelrirex.ihaicang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 等比压缩bitmap，避免OOM
 */

public class BitmapSampler {

    public static Bitmap decodeSampledBitmap(String pathName,
                                             int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels. The second
        // decode below does the real work.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;//需要获取Bitmap就设回false
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Calculate an inSampleSize
     *
     * @param options the options that capture the image w/h
     * @return an inSampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Doubles while half the size still exceeds the target, so the result keeps both sides at
        // least the requested size. For example, 4000x3000 to 1000x750 gives 2 (2000x1500).
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize)
                    > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
