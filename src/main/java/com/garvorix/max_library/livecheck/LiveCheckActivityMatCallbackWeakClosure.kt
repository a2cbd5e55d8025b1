/*
 * Handles each OpenCV camera frame: it returns a display copy, mirrored horizontally in portrait,
 * and at intervals hands a rotated, mirrored copy to the disk-IO executor for requestMatResult.
 * Activity fields coordinate this: frame_index counts frames, modeIsDone holds work back until
 * true, and isChackFace or isChackMouth block new submissions while set.
 */
package com.garvorix.max_library.livecheck

import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.widget.TextView

import com.garvorix.max_library.R
import com.garvorix.max_library.util.AppExecutors

import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.Core
import org.opencv.core.Mat

class LiveCheckActivityMatCallbackWeakClosure(private val activity: LiveCheckActivity) :
    CameraBridgeViewBase.CvCameraViewListener2 {

    // 当摄像头视图开始运行时调用
    override fun onCameraViewStarted(width: Int, height: Int) {
        Log.i(activity.TAG, "height:$height,width:$width")
    }

    //当摄像头视图停止运行时调用
    override fun onCameraViewStopped() {
        Log.i(activity.TAG, "stop")
    }

    /**
     *当相机帧传递给程序时调用。
     *
     * inputFrame 输入帧、格式为对应的RGBA或Gray
     * */
    override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
        if (inputFrame != null) {
            val mRgba = inputFrame.rgba()
            if (mRgba != null) {
                val detect_mat = Mat()
                // In portrait the display copy is mirrored around the vertical axis (flip code 1);
                // otherwise it is copied unchanged.
                val  rotate = activity.resources.configuration.orientation==Configuration.ORIENTATION_PORTRAIT
                if (rotate) {
                    Core.flip(mRgba, detect_mat, 1)
                } else {
                    mRgba.copyTo(detect_mat)
                }
                activity.frame_index++
                // Only every few frames, once the model is ready and no check is running
                if (activity.frame_index < 4 || (!activity.modeIsDone) || activity.isChackFace||activity.isChackMouth) {
                    mRgba.release()
                    return detect_mat
                }
                val tv_countdown = activity.findViewById<TextView>(R.id.tv_countdown)
                if (tv_countdown.visibility == View.GONE) {
                    // Set before the hand-off so that later frames return early until it is
                    // cleared again.
                    activity.isChackFace = true
                    activity.isCapture = false
                    // A separate Mat is needed because mRgba is released below, possibly before
                    // the task runs; the task releases imageMat itself.
                    val imageMat = Mat()
                    Core.rotate(mRgba, imageMat, Core.ROTATE_90_COUNTERCLOCKWISE)
                    Core.flip(imageMat, imageMat, 1)
                    AppExecutors.getInstance().diskIO().execute {
                        activity.requestMatResult(imageMat)
                        imageMat.release()
                    }
                    activity.frame_index = 0
                }
                mRgba.release()
                return detect_mat
            }
        }
        // A null frame or null RGBA data yields an empty Mat.
        return Mat()
    }
}
