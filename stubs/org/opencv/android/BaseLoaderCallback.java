package org.opencv.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for OpenCV's Android BaseLoaderCallback: on success it does nothing (the subclass starts
 * its camera); when the library could not be loaded it logs it and closes the activity.
 */
public abstract class BaseLoaderCallback implements LoaderCallbackInterface {

    protected Context mAppContext;

    public BaseLoaderCallback(Context context) {
        mAppContext = context;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status != LoaderCallbackInterface.SUCCESS) {
            Log.e("BaseLoaderCallback", "OpenCV loading failed, status " + status);
            if (mAppContext instanceof Activity) {
                ((Activity) mAppContext).finish();
            }
        }
    }
}
