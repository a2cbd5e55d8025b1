/*
 * Counts each camera frame and returns it for display. When the activity's capture flag is set, it
 * also clears the flag and queues a capture task on the network executor.
 */
package com.garvorix.max_library.bank_card

import android.util.Log
import com.garvorix.max_library.util.AppExecutors
import java.util.concurrent.atomic.AtomicReference
import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.Mat

class BankCardActivityCvCameraViewListenerClosure(internal val activity: BankCardActivity) :
    CameraBridgeViewBase.CvCameraViewListener2 {
    override fun onCameraFrame(frame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
        activity.frame_index++
        // Holds the current frame; the capture task, which runs on the network executor, receives a copy of it
        val original: AtomicReference<Mat?>
        // A null frame gives an empty Mat, so the method never returns null.
        original = AtomicReference(frame?.rgba() ?: Mat())
        if (activity.isCapt) {
            // The flag is cleared before the task is queued, so later frames start no new capture
            // until the activity sets the flag again.
            activity.isCapt = false
            AppExecutors.getInstance().networkIO()
                .execute(BankCardActivityCvCameraViewListenerOnCameraFrameClosure1x1(this, AtomicReference<Mat?>(original.get()!!.clone())))
        }
        return original.get()!!
    }

    override fun onCameraViewStarted(width: Int, height: Int) {
        Log.i(activity.TAG, "height:" + height + ",width:" + width)
    }

    override fun onCameraViewStopped() {
        Log.i(activity.TAG, "stop")
    }
}
