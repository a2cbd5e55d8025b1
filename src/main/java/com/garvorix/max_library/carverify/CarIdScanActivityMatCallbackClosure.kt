/*
 * Camera listener that copies each preview frame into a working Mat, rotated 90 degrees clockwise
 * in portrait, and routes it by the activity's shared flags. A frame is skipped while the scan
 * animation runs, captured once for imgJumpNext on the UI thread, or analysed by
 * handlePreviewFrame on a background thread.
 */
package com.garvorix.max_library.carverify

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.util.Log
import com.garvorix.max_library.util.AppExecutors
import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.Core
import org.opencv.core.Mat

/**
 * 声明一个相机监听，用来监听相机帧处理回馈函数
 */
class CarIdScanActivityMatCallbackClosure internal constructor(private val activity: CarIdScanActivity) : CameraBridgeViewBase.CvCameraViewListener2 {

    override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
        inputFrame?.rgba()?.run {
            val mat = Mat()
            val orientation = activity.resources.configuration.orientation
            if (orientation == ORIENTATION_PORTRAIT) {
                Core.rotate(this, mat, Core.ROTATE_90_CLOCKWISE)
            } else {
                copyTo(mat)
            }
            // A null animatorSet counts as not running.
            val animatorSetIsRunning = activity.animatorSet?.isRunning // 扫描线动画 是动画状态 true，动画停止 false
            if (animatorSetIsRunning != null && animatorSetIsRunning) {
                mat.release()
                // Returns the unrotated input frame for display.
                return this
            }
            // 立即捕获，抓取一张图跳转下一页
            if (activity.downCapture) {
                // Cleared before posting so that the following frames do not capture again.
                activity.downCapture = false
                // Cloned because mat is released below, before the UI task runs; the task releases
                // the clone itself.
                val captMat = mat.clone()
                activity.runOnUiThread {
                    activity.imgJumpNext(captMat)
                    captMat.release()
                }
                mat.release()
                return this
            }
            // 帧计数达到4且上一帧已处理完毕时，在后台线程处理当前帧
            if (activity.modeIsDone) {
                activity.frame_index++
                if (activity.frame_index >= 4) {
                    if (activity.isRunOver) {
                        val frameMat = mat.clone()
                        AppExecutors.getInstance().diskIO().execute {
                            activity.isRunOver = false
                            activity.handlePreviewFrame(frameMat)
                            frameMat.release()
                            activity.isRunOver = true
                        }
                    }
                }
            }
            mat.release()
            return this
        }
        // A null frame or null rgba result yields an empty Mat.
        return Mat()
    }

    override fun onCameraViewStarted(width: Int, height: Int) {
        Log.i(activity.TAG, "height:$height,width:$width")
    }

    override fun onCameraViewStopped() {
        Log.i(activity.TAG, "stop")
    }

}
