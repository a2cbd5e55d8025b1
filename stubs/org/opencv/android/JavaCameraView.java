package org.opencv.android;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;

import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

/**
 * Stand-in for OpenCV's Android JavaCameraView as the maker patched it (public mCamera and
 * releaseCamera(), openFlash). A device stand-in: there is no camera; what it "sees" is the image
 * file named by the system property shopsteward.camera, read (org.openpnp opencv imgcodecs) each
 * time the camera starts and delivered as an RGBA frame ten times a second on a worker thread until
 * the view is disabled or the camera released. Without a readable file the camera does not start.
 */
public class JavaCameraView extends CameraBridgeViewBase {

    private static final String TAG = "JavaCameraView";
    private static final long FRAME_INTERVAL_MS = 100;

    /** The hardware camera; the file camera has none, so it stays null. */
    public Camera mCamera;

    private volatile Thread mWorker;

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] connectCamera() {
        String path = System.getProperty("shopsteward.camera", "");
        if (path.isEmpty() || !OpenCVLoader.initDebug()) {
            Log.e(TAG, "no camera image: set the system property shopsteward.camera to an image file");
            return null;
        }
        Mat image = Imgcodecs.imread(path, Imgcodecs.IMREAD_COLOR);
        if (image.empty()) {
            Log.e(TAG, "camera image not readable: " + path);
            return null;
        }
        final Mat picture = new Mat();
        Imgproc.cvtColor(image, picture, Imgproc.COLOR_BGR2RGBA);
        image.release();
        final Mat rgba = new Mat();
        CvCameraViewFrame frame = new CvCameraViewFrame() {
            @Override
            public Mat rgba() {
                return rgba;
            }
        };
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mWorker == Thread.currentThread()) {
                    // Each frame refills the same buffer, as a camera does.
                    picture.copyTo(rgba);
                    deliverAndDrawFrame(frame);
                    try {
                        Thread.sleep(FRAME_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "camera " + path);
        worker.setDaemon(true);
        mWorker = worker;
        worker.start();
        return new int[]{picture.cols(), picture.rows()};
    }

    @Override
    protected void disconnectCamera() {
        releaseCamera();
    }

    /** Stops the frames: the worker ends after the frame it is on. */
    public void releaseCamera() {
        mWorker = null;
        onCameraReleased();
    }

    /** Turns the torch on or off; the file camera has no torch, so nothing changes. */
    public void openFlash(boolean open) {
        Log.i(TAG, "flash " + (open ? "on" : "off") + ": the file camera has no torch");
    }
}
