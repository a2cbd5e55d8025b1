/*
 * Handles each camera preview frame. The frame is copied, and rotated first in portrait, so the
 * copy is upright. The copy then goes to one consumer only: a pending capture on the network
 * executor, the model thread once it is idle, or else it is released here. The unrotated input
 * frame is always returned for display.
 */
package com.garvorix.max_library.receipt_multiple

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Message
import android.util.Log
import android.view.View
import com.garvorix.max_library.R
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.Core
import org.opencv.core.Mat

class ReceiptSacnMultipleActivityInitDataClosure(private val activity: ReceiptSacnMultipleActivity) :
    CameraBridgeViewBase.CvCameraViewListener2 {
    override fun onCameraViewStarted(width: Int, height: Int) {
        Log.i(activity.TAG, "height:" + height + ",width:" + width)
    }

    override fun onCameraViewStopped() {
        Log.i(activity.TAG, "stop")
    }

    override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
        activity.frame_index += 1
        // A null frame gets an empty Mat, but frame_index has already been incremented.
        val matInput: Mat = inputFrame?.rgba() ?: return Mat()
        val rgbImage = Mat()
        val current: Resources = activity.getResources()
        val orientation: Int = current.getConfiguration().orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait: rotate the frame 90 degrees clockwise
            Core.rotate(matInput, rgbImage, Core.ROTATE_90_CLOCKWISE)
        } else {
            matInput.copyTo(rgbImage)
        }


        // The preview rectangle is computed once, from the first frame, in rotated coordinates
        // since rgbImage is passed. It is reused for every later frame.
        if (activity.captRect == null) {
            activity.captRect = BitmapUtils.getPreviewRect(
                activity.findViewById<View>(R.id.cameraview),
                rgbImage
            )
        }

        val thread: Thread = Thread.currentThread()
        LogUtil.e(
            "相机返回数据线程",
            "丢失帧数" + activity.frame_index + " 是否可再次发送数据:" + activity.pbCheckOver
                    + "  线程名字:" + thread.getName()
        )
        if (activity.isCapt) {
            // isCapt is cleared before dispatching, so one request yields exactly one capture.
            // captRequestDate now owns rgbImage, so it is not released here.
            activity.isCapt = false
            AppExecutors.getInstance().networkIO().execute(Runnable {
                activity.captRequestDate(rgbImage)
            })
            return matInput
        }



        if (activity.modeIsDone && activity.frame_index >= 1) {
            if (activity.pbCheckOver && activity.checkPbThreadHandler != null) {
                // Resetting frame_index means the log shows frames counted since the last
                // dispatch. For example, 0 becomes 1 on the next frame.
                activity.frame_index = 0
                // pbCheckOver is cleared before sending, so later frames skip this branch until
                // the model thread sets it true again. That thread releases rgbImage.
                activity.pbCheckOver = false
                val message: Message = Message.obtain()
                message.obj = rgbImage
                activity.checkPbThreadHandler?.sendMessage(message)
                return matInput
            }
        }


        // No consumer took the copy, so it is freed here to avoid accumulating native memory per
        // frame.
        rgbImage.release()
        return matInput


    }
}
