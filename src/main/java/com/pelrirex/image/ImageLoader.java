/*
 * Wraps Picasso requests that decode into RGB_565 bitmaps, which use two bytes per pixel and keep
 * no alpha channel. The load methods resize to the view and show the given drawables while loading
 * and on failure. The callback variants forward Picasso's outcome to an ImageCallback, and the
 * file variant reads from disk without using the memory cache.
 */
package com.pelrirex.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pelrirex.common.AppResources;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageLoader {
    private static final int placeholderResId = AppResources.DrawableIds.ic_launcher;
    private static final int errorResId = AppResources.DrawableIds.ic_launcher;

    /**
     * Each request reports its outcome through exactly one of these methods, forwarded from
     * Picasso's own Callback.
     */
    public interface ImageCallback {
        void onSuccess();

        void onError();
    }

    public static void load(Context context, ImageView iv, String url,
                             int placeholder, int error) {
        // fit() defers decoding until the ImageView has been measured, then scales to its size;
        // placeholder and error are drawable resource ids shown while loading and on failure.
        Picasso.with(context).load(url).fit().config(Bitmap.Config.RGB_565)
                .placeholder(placeholder).error(error).into(iv);
    }

    /**
     * Same request as load; the two methods differ only in name.
     */
    public static void loadWithPlaceholder(Context context, ImageView iv,
                                           String url, int placeholder, int error) {
        Picasso.with(context).load(url).fit().config(Bitmap.Config.RGB_565)
                .placeholder(placeholder).error(error).into(iv);
    }

    public static void loadWithCallback(Context context, ImageView iv,
                                        final String url, final ImageCallback callback) {
        // Unlike load, no fit, placeholder or error image is set, so the image is decoded at full
        // size; callback must be non-null or the anonymous Callback throws when Picasso reports
        // the outcome.
        Picasso.with(context).load(url)
                .config(Bitmap.Config.RGB_565).into(iv, new Callback() {

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    // Loads a local file without using or filling the memory cache
    public static void loadFileWithCallback(Context context, ImageView iv,
                                            final String file, int errorResId,
                                            final ImageCallback callback) {
        // The errorResId parameter hides the class constant of the same name, so the id the caller
        // passes is the one shown on failure.
        Picasso.with(context).load(new File(file)).transform(new BitmapTransform())
                .config(Bitmap.Config.RGB_565).error(errorResId)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv, new Callback() {

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

}
