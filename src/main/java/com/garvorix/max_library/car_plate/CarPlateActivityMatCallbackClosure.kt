/*
 * OpenCV camera listener that returns each frame for display while an upright copy goes to the
 * activity's capture or recognition code on a background executor. It shares the activity's fields
 * downCapture, frame_index, modeIsDone and isTextRun between the camera thread and the worker.
 */
package com.garvorix.max_library.car_plate

import android.content.res.Configuration
import android.util.Log
import com.garvorix.max_library.util.AppExecutors
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame
import org.opencv.core.Core
import org.opencv.core.Mat

class CarPlateActivityMatCallbackClosure internal constructor(private val activity: CarPlateActivity) : CameraBridgeViewBase.CvCameraViewListener2 {
    override fun onCameraViewStarted(width: Int, height: Int) {
        Log.i(activity.TAG, "height:$height,width:$width")
    }

    override fun onCameraViewStopped() {
        Log.i(activity.TAG, "stop")
    }

    override fun onCameraFrame(inputFrame: CvCameraViewFrame?): Mat {
        if (inputFrame == null)
            return Mat()
        val mat = inputFrame.rgba() ?: return Mat()
        val rotate = Mat()
        // In portrait the frame is rotated 90 degrees clockwise, so a 640x480 frame becomes
        // 480x640. Otherwise it is copied, so the worker gets its own Mat to process and release.
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Core.rotate(mat, rotate, Core.ROTATE_90_CLOCKWISE)
        } else {
            mat.copyTo(rotate)
        }
        // A manual capture request takes priority over periodic recognition
        if (activity.downCapture) {
            activity.downCapture = false
            AppExecutors.getInstance().diskIO().execute {
                activity.imgJumpNext(rotate)
                rotate.release()
            }
            return mat
        }
        activity.frame_index += 1
        // Recognition starts only when at least ten frames have passed, modeIsDone is true and no
        // run is active. The worker resets frame_index to 0, so each later run waits for ten more
        // frames.
        if (activity.frame_index < 10 || !activity.modeIsDone || activity.isTextRun) {
            rotate.release()
            return mat
        }
        activity.isTextRun = true
        AppExecutors.getInstance().diskIO().execute {
            try {
                activity.runMode(rotate)
            } catch (e: Exception) {
                Log.e("抛出一个错误", e.message ?: e.toString())
            }
            rotate.release()
            activity.isTextRun = false
            activity.frame_index = 0
        }
        return mat
    }
}
