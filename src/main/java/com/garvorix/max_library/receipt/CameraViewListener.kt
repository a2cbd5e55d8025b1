package com.garvorix.max_library.receipt

import android.content.res.Configuration
import android.util.Log
import com.garvorix.max_library.R
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.view.TextJavaCamerView
import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.Core
import org.opencv.core.Mat

/**
 * The invoice camera's frames, turned upright: a capture request sends the next frame as it is
 * (captRequestDate); otherwise, once the model is loaded, every tenth frame goes to the model
 * (imgJumpNext), which sends it when it finds a whole invoice.
 */
class CameraViewListener(private val activity: ReceiptSacnActivity) : CameraBridgeViewBase.CvCameraViewListener2 {
    override fun onCameraViewStarted(width: Int, height: Int) {
        Log.i(activity.TAG, "height:$height,width:$width")
    }

    override fun onCameraViewStopped() {
        Log.i(activity.TAG, "stop")
    }

    override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
        activity.frame_index++
        val matInput = inputFrame?.rgba() ?: return Mat()
        val rgbImage = Mat()
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Core.rotate(matInput, rgbImage, Core.ROTATE_90_CLOCKWISE)
        } else {
            matInput.copyTo(rgbImage)
        }
        if (activity.captRect == null) {
            activity.captRect = BitmapUtils.getPreviewRect(activity.findViewById<TextJavaCamerView>(R.id.cameraview), rgbImage)
        }
        if (activity.isCapt) {
            activity.isCapt = false
            AppExecutors.getInstance().networkIO().execute {
                activity.captRequestDate(rgbImage)
                rgbImage.release()
            }
            return matInput
        } else if (activity.modeIsDone && activity.frame_index >= 10) {
            activity.frame_index = 0
            activity.imgJumpNext(rgbImage)
        }
        rgbImage.release()
        return matInput
    }
}
