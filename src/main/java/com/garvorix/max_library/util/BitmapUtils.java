package com.garvorix.max_library.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.garvorix.max_library.base.GarvoRixMax;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Bitmap and camera-frame helpers: saving and encoding crops, mapping the on-screen scan frame onto
 * the camera frame, and straightening a quadrilateral.
 */
public class BitmapUtils {

    /**
     * Saves the bitmap as a JPEG in the application's external cache directory and returns its path
     * ("" when nothing could be written).
     */
    public static String saveFile(Bitmap bitmap, String fileName) {
        if (bitmap == null || GarvoRixMax.getApplication() == null) {
            return "";
        }
        File dir = GarvoRixMax.getApplication().getExternalCacheDir();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.e("BitmapUtils", "保存图片失败: " + e);
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * The bitmap as a JPEG, Base64 encoded without line breaks ("" for no bitmap).
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The part of the camera frame that lies under the frame view: the frame view's place inside
     * the camera view, scaled to the frame's size and kept inside it. The whole frame when either
     * view has not been laid out.
     */
    public static Rect getCenterPreviewRect(View cameraView, View frameView, Mat mat) {
        if (cameraView.getWidth() == 0 || cameraView.getHeight() == 0 || frameView.getWidth() == 0 || frameView.getHeight() == 0) {
            return new Rect(0, 0, mat.width(), mat.height());
        }
        int[] cameraLocation = new int[2];
        int[] frameLocation = new int[2];
        cameraView.getLocationOnScreen(cameraLocation);
        frameView.getLocationOnScreen(frameLocation);
        double scaleX = mat.width() / (double) cameraView.getWidth();
        double scaleY = mat.height() / (double) cameraView.getHeight();
        int left = clamp((int) ((frameLocation[0] - cameraLocation[0]) * scaleX), 0, mat.width() - 1);
        int top = clamp((int) ((frameLocation[1] - cameraLocation[1]) * scaleY), 0, mat.height() - 1);
        int right = clamp((int) ((frameLocation[0] - cameraLocation[0] + frameView.getWidth()) * scaleX), left + 1, mat.width());
        int bottom = clamp((int) ((frameLocation[1] - cameraLocation[1] + frameView.getHeight()) * scaleY), top + 1, mat.height());
        return new Rect(left, top, right - left, bottom - top);
    }

    /**
     * The part of the camera frame that the camera view shows: the centred part with the view's
     * aspect ratio (the preview fills the view and is cut at the sides). The whole frame when the
     * view has not been laid out.
     */
    public static Rect getPreviewRect(View cameraView, Mat mat) {
        if (cameraView.getWidth() == 0 || cameraView.getHeight() == 0) {
            return new Rect(0, 0, mat.width(), mat.height());
        }
        double aspect = cameraView.getWidth() / (double) cameraView.getHeight();
        int width = (int) Math.min(mat.width(), mat.height() * aspect);
        int height = (int) Math.min(mat.height(), mat.width() / aspect);
        return new Rect((mat.width() - width) / 2, (mat.height() - height) / 2, width, height);
    }

    /**
     * The intent made into a pick of one image from the gallery.
     */
    public static Intent getGalleryIntent(Intent intent) {
        return intent.setAction(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    /**
     * The file path of a picked image: the path of a file uri, or the data column of a media
     * uri; "" when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    /**
     * Whether the picture is blurred: the variance of its grey Laplacian (sharp edges give a large
     * one) is under 100.
     */
    public boolean checkImagVague(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            grey[i] = (299 * (pixels[i] >> 16 & 0xff) + 587 * (pixels[i] >> 8 & 0xff) + 114 * (pixels[i] & 0xff)) / 1000;
        }
        double sum = 0;
        double squares = 0;
        int count = 0;
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                int laplacian = grey[i - 1] + grey[i + 1] + grey[i - width] + grey[i + width] - 4 * grey[i];
                sum += laplacian;
                squares += (double) laplacian * laplacian;
                count++;
            }
        }
        return count == 0 || squares / count - (sum / count) * (sum / count) < 100;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Maps the quadrilateral (top left, top right, bottom right, bottom left) of the source onto an
     * upright image of the given size.
     */
    public static Mat doPerspectiveTransform(List<Point> points, Mat src, Size size) {
        MatOfPoint2f from = new MatOfPoint2f(points.toArray(new Point[0]));
        MatOfPoint2f to = new MatOfPoint2f(new Point(0, 0), new Point(size.width, 0),
                new Point(size.width, size.height), new Point(0, size.height));
        Mat transform = Imgproc.getPerspectiveTransform(from, to);
        Mat out = new Mat();
        Imgproc.warpPerspective(src, out, transform, size);
        return out;
    }
}
