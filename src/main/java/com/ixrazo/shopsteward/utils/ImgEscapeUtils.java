/*
 * bitmapToString decodes the file in two passes, first only its size and then a subsampled bitmap,
 * before compressing that bitmap to JPEG and encoding the bytes as Base64 text.
 */
package com.ixrazo.shopsteward.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转 Base64 字符串
 */
public class ImgEscapeUtils {

    /**
     * 把图片文件缩小到约 480x800 以内、按 JPEG 质量 40 压缩后转成 Base64；图片读不出时返回 ""
     */
    public static String bitmapToString(String filePath) {
        Bitmap bitmap = getSmallBitmap(filePath);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
        // Base64.DEFAULT breaks the output into lines, so the returned string contains newlines.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    // 先只读尺寸，算出采样率再解码，避免大图占满内存
    private static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode returns no bitmap and only fills in outWidth
        // and outHeight.
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int heightRatio = Math.round((float) options.outHeight / (float) reqHeight);
            int widthRatio = Math.round((float) options.outWidth / (float) reqWidth);
            // Taking the smaller ratio lets the other side stay above its bound. A 3000x4000 photo
            // gives 6 for width and 5 for height, so 5; the decoder rounds that down to the power
            // of two 4, which yields 750x1000.
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }
}
