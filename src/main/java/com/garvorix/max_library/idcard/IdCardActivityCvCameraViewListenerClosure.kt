/*
 * Counts camera frames and, after at least ten, hands a copy of the current frame to a background
 * executor if isAnimatRunning is false and modeIsDone is true. The worker rotates the copy 90
 * degrees clockwise and passes it to the activity's runMode. The preview always receives the
 * unrotated frame.
 */
package com.garvorix.max_library.idcard

import android.util.Log
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.LogUtil
import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.Core
import org.opencv.core.Mat

class IdCardActivityCvCameraViewListenerClosure(val activity: IdCardActivity):CameraBridgeViewBase.CvCameraViewListener2 {
    override fun onCameraViewStarted(width: Int, height: Int) {
        Log.i(activity.TAG, "height:$height,width:$width")
    }

    override fun onCameraViewStopped() {
        Log.i(activity.TAG, "stop")
    }

    override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
        activity.frame_index += 1
        // A null frame yields an empty Mat, which is still returned for display.
        val rgba = inputFrame?.rgba()?: Mat()
        // Only every 10th frame is handed to the model, and only when it is idle
        if (activity.frame_index >= 10 && !activity.isAnimatRunning &&activity.modeIsDone) {
            // The counter resets only when a frame is dispatched; while the gate is closed it
            // keeps climbing, so the next eligible frame goes at once.
            activity.frame_index = 0
            LogUtil.d(activity.TAG, "相机数据回调")
            // The clone gives the worker its own copy, separate from the rgba Mat returned for
            // display.
            val src = rgba.clone()
            AppExecutors.getInstance().networkIO().execute(object :Runnable{
                override fun run() {
                    val dst = Mat()
                    Core.rotate(src, dst, Core.ROTATE_90_CLOCKWISE)
                    src.release()
                    activity.runMode(dst)
                    // dst is released right after runMode returns, so runMode must not keep it.
                    dst.release()
                }
            })
        }
        return rgba
    }
}
