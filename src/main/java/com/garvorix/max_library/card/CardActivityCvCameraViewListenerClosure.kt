/*
 * Keeps CardActivity's frame counter going for every camera frame and returns that frame as RGBA
 * for display. When the activity's isCapt flag is set, the flag is cleared and a copy of that
 * single frame goes to a background task.
 */
package com.garvorix.max_library.card

import android.util.Log
import com.garvorix.max_library.util.AppExecutors
import java.util.concurrent.atomic.AtomicReference
import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.Mat

class CardActivityCvCameraViewListenerClosure internal constructor(internal val activity: CardActivity) :
    CameraBridgeViewBase.CvCameraViewListener2 {

    override fun onCameraViewStarted(width: Int, height: Int) {
        Log.i(activity.TAG, "height:$height,width:$width")
    }

    override fun onCameraViewStopped() {
        Log.i(activity.TAG, "stop")
    }

    override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
        activity.frame_index++
        val mRgba = AtomicReference<Mat?>(inputFrame?.rgba() ?: Mat())
        if (activity.isCapt) {
            // The flag is cleared before dispatch, so each request sends only one frame, and the
            // clone keeps the task's Mat separate from the one returned to the view.
            activity.isCapt = false
            AppExecutors.getInstance().networkIO()
                .execute(CardActivityCvCameraViewListenerOnCameraFrameClosure1x1(this, AtomicReference<Mat?>(mRgba.get()!!.clone())))
        }
        return mRgba.get()!!
    }

}
