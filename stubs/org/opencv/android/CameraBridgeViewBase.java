package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.opencv.core.Mat;

/**
 * Stand-in for OpenCV's Android CameraBridgeViewBase: the camera runs while the view is enabled
 * and the camera permission has been granted, and each of its frames goes to the listener's
 * onCameraFrame on the camera's worker thread. The preview itself is not drawn.
 */
public abstract class CameraBridgeViewBase extends SurfaceView {

    private CvCameraViewListener2 mListener;
    private boolean mEnabled;
    private boolean mCameraPermissionGranted;
    private boolean mStarted;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    /** One camera frame. */
    public interface CvCameraViewFrame {
        Mat rgba();
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        mListener = listener;
    }

    public synchronized void setCameraPermissionGranted() {
        mCameraPermissionGranted = true;
        checkCurrentState();
    }

    public synchronized void enableView() {
        mEnabled = true;
        checkCurrentState();
    }

    public synchronized void disableView() {
        mEnabled = false;
        checkCurrentState();
    }

    private void checkCurrentState() {
        if (mEnabled && mCameraPermissionGranted && !mStarted) {
            int[] size = connectCamera();
            if (size != null) {
                mStarted = true;
                if (mListener != null) {
                    mListener.onCameraViewStarted(size[0], size[1]);
                }
            }
        } else if (!mEnabled && mStarted) {
            mStarted = false;
            disconnectCamera();
            if (mListener != null) {
                mListener.onCameraViewStopped();
            }
        }
    }

    /** Called by the camera when it stopped by itself (released), so that enableView starts it again. */
    protected synchronized void onCameraReleased() {
        mStarted = false;
    }

    /** Starts the camera; returns the frame width and height, or null when it cannot start. */
    protected abstract int[] connectCamera();

    protected abstract void disconnectCamera();

    /** Hands one frame to the listener. */
    protected void deliverAndDrawFrame(CvCameraViewFrame frame) {
        CvCameraViewListener2 listener = mListener;
        if (listener != null) {
            listener.onCameraFrame(frame);
        }
    }
}
