package org.opencv.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for OpenCV's Android OpenCVLoader, handing on to org.openpnp:opencv: the native library
 * is loaded from that jar (nu.pattern.OpenCV.loadLocally()); there is no OpenCV Manager app, so
 * initAsync loads it the same way and tells the callback at once.
 */
public class OpenCVLoader {

    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            Log.e("OpenCVLoader", "OpenCV native library not loaded: " + e);
            return false;
        }
    }

    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean loaded = initDebug();
        callback.onManagerConnected(loaded ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return loaded;
    }
}
