/*
 * Builds each bitmap pixel from the Mat's RGBA bytes and writes them with Bitmap.setPixels; unlike
 * OpenCV, it never checks that the Mat holds 8-bit channels.
 */
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Stand-in for OpenCV's Android Utils, written on org.openpnp:opencv: matToBitmap copies the pixels
 * of a gray, RGB or RGBA Mat into a bitmap of the same size.
 */
public class Utils {

    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int width = mat.cols();
        int height = mat.rows();
        if (width != bitmap.getWidth() || height != bitmap.getHeight()) {
            throw new IllegalArgumentException("Mat " + width + "x" + height + " and bitmap "
                    + bitmap.getWidth() + "x" + bitmap.getHeight() + " differ in size");
        }
        Mat rgba = new Mat();
        if (mat.channels() == 1) {
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA);
        } else if (mat.channels() == 3) {
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA);
        } else {
            mat.copyTo(rgba);
        }
        byte[] bytes = new byte[width * height * 4];
        rgba.get(0, 0, bytes);
        rgba.release();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (bytes[4 * i + 3] & 0xff) << 24 | (bytes[4 * i] & 0xff) << 16
                    | (bytes[4 * i + 1] & 0xff) << 8 | (bytes[4 * i + 2] & 0xff);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
