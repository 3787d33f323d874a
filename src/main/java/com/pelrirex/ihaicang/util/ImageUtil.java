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

            int qualty = 100;
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, qualty, baos);
            while (baos.toByteArray().length / 1024 > 1024) {    //循环判断如果压缩后图片是否大于1024kb,大于继续压缩
                baos.reset();//重置baos即清空baos
                qualty -= 10;//每次都减少10
                bitmap.compress(Bitmap.CompressFormat.JPEG, qualty, baos);//按qualty压缩，把压缩后的数据存放到baos中
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中

            Bitmap bitmap1 = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
            return Observable.just(bitmap1);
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
        float hh = 800f;
        float ww = 480f;
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (opts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (opts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        opts.inSampleSize = be;

        return compressToLimit(BitmapFactory.decodeFile(imagePath, opts));
    }

    public static Observable<String> saveBitmapAsPng(Bitmap bitmap, String fileName) {

        File cacheDir = new File(new File(AppEnv.getInstance().getRootDir(), AppEnv.DirType.CACHE.getDirName()), fileName);
        if (cacheDir.exists()) {
            cacheDir.delete();
        }

        try {
            cacheDir.createNewFile();
            FileOutputStream fos = new FileOutputStream(cacheDir);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return Observable.just(cacheDir.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            return Observable.error(new ApiException(-1, "压缩图片失败"));

        }
    }
}
