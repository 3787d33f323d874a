/*
 * Prepares images as RxJava Observables: decodeSampledFile downsamples a file toward a 480 by 800
 * box, then compressToLimit re-encodes it as JPEG at falling quality until it is at most about 1
 * MB and decodes it back. saveBitmapAsPng writes a bitmap into the cache subdirectory of the app
 * root. Caught failures are emitted as ApiException errors with code -1 instead of being thrown.
 */
package com.pelrirex.ihaicang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelrirex.ihaicang.app.AppEnv;
import com.pelrirex.network.ApiException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;

public class ImageUtil {


    /***
     * 压缩图片质量
     */
    public static Observable<Bitmap> compressToLimit(Bitmap bitmap) {
        try {

            int quality = 100;
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // Integer division means the loop runs while the data is at least 1025 KB, i.e.
            // 1,049,600 bytes, and quality falls by ten per pass; after quality 0 the next pass
            // would use -10, which Bitmap.compress rejects with an exception that the catch turns
            // into an error.
            while (baos.toByteArray().length / 1024 > 1024) {    //循环判断如果压缩后图片是否大于1024kb,大于继续压缩
                baos.reset();//重置baos即清空baos
                quality -= 10;//每次都减少10
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//按quality压缩，把压缩后的数据存放到baos中
            }
            ByteArrayInputStream compressedStream = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中

            // The returned bitmap is decoded from the JPEG bytes, so it carries the quality loss
            // of the last pass.
            Bitmap compressed = BitmapFactory.decodeStream(compressedStream, null, null);//把ByteArrayInputStream数据生成图片
            return Observable.just(compressed);
        } catch (Exception e) {
            return Observable.error(new ApiException(-1, "压缩图片异常：" + e.getMessage()));
        }
    }

    public static Observable<Bitmap> decodeSampledFile(String imagePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        float maxHeight = 800f;
        float maxWidth = 480f;
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int sampleSize = 1;//sampleSize=1表示不缩放
        // The sample size is the truncated ratio of the longer side to its limit, e.g. 1200x900
        // gives 1200/480 = 2.5, truncated to 2; BitmapFactory rounds values that are not powers of
        // two down to one.
        if (w >= h && w > maxWidth) {//如果宽度大的话根据宽度固定大小缩放
            sampleSize = (int) (opts.outWidth / maxWidth);
        } else if (w < h && h > maxHeight) {//如果高度高的话根据高度固定大小缩放
            sampleSize = (int) (opts.outHeight / maxHeight);
        }
        if (sampleSize <= 0) sampleSize = 1;
        opts.inSampleSize = sampleSize;

        return compressToLimit(BitmapFactory.decodeFile(imagePath, opts));
    }

    public static Observable<String> saveBitmapAsPng(Bitmap bitmap, String fileName) {

        // An existing file with the same name is deleted and replaced; the cache directory must
        // already exist, because createNewFile does not create parent directories and throws an
        // IOException instead.
        File file = new File(new File(AppEnv.getInstance().getRootDir(), AppEnv.DirType.CACHE.getDirName()), fileName);
        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return Observable.just(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            return Observable.error(new ApiException(-1, "压缩图片失败"));

        }
    }
}
