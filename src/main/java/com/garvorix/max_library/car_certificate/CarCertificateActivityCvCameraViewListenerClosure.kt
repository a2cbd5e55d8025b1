/*
 * Passes each OpenCV camera frame back unchanged for display while counting frames in the
 * activity's frame_index. When the activity sets isCapt, the flag is cleared so just that frame is
 * taken, and a clone of it goes to a task on the networkIO executor; start and stop only log.
 */
package com.garvorix.max_library.car_certificate

import android.util.Log
import com.garvorix.max_library.util.AppExecutors
import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.Mat
import java.util.concurrent.atomic.AtomicReference

class CarCertificateActivityCvCameraViewListenerClosure internal constructor(val activity: CarCertificateActivity) : CameraBridgeViewBase.CvCameraViewListener2 {
    override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
        activity.frame_index++
        // Holds the current frame; the capture task receives a copy of it
        val mat = AtomicReference<Mat?>(inputFrame?.rgba() ?: Mat())
        if (activity.isCapt) {
            activity.isCapt = false
            AppExecutors.getInstance().networkIO().execute(CarCertificateActivityCvCameraViewListenerOnCameraFrameClosure1x1(this, AtomicReference<Mat?>(mat.get()!!.clone())))
        }
        return mat.get()!!
    }

    override fun onCameraViewStarted(width: Int, height: Int) {
        Log.i(activity.TAG, "height:$height,width:$width")
    }

    override fun onCameraViewStopped() {
        Log.i(activity.TAG, "stop")
    }
}
