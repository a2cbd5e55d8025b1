/*
 * Handles frames from the OpenCV camera view for BusinessLicenseActivity, and its two lifecycle
 * callbacks only log. Each frame raises the activity's frame counter and goes back to the view
 * unchanged. When the activity's isCapt flag is set, one frame is copied and passed to the
 * networkIO() executor. There it is rotated and handed to activity.getXY(), and the Mats it used
 * are released.
 */
package com.garvorix.max_library.business_license

import android.util.Log
import com.garvorix.max_library.util.AppExecutors
import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.Core
import org.opencv.core.Mat

/**
 *实现camera view相关接口
 */
class BusinessLicenseActivityCvCameraViewListenerClosure internal constructor(private val activity: BusinessLicenseActivity)
    : CameraBridgeViewBase.CvCameraViewListener2 {

    //相机开启函数，可以做相关初始化工作
    override fun onCameraViewStarted(width: Int, height: Int) {
        Log.i(activity.TAG, "height:" + height + ",width:" + width)
    }

    //相机关闭函数，可以做释放内存等工作
    override fun onCameraViewStopped() {
        Log.i(activity.TAG, "stop")

    }

    //图片获取函数，返回值的符合要求的mat
    override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {

        // Counted on every call, including calls whose frame is null.
        activity.frame_index++
        val rgb = inputFrame?.rgba() ?: Mat()

        if (activity.isCapt) {
            // The flag is cleared before the work is queued, so one request hands off one frame.
            activity.isCapt = false
            // The original goes back to the camera view, so the worker gets its own copy.
            val rgbCopy = rgb.clone()
            AppExecutors.getInstance().networkIO().execute {

                //顺时针旋转90度
                val rotated = Mat()
                // Swaps width and height: a 640x480 frame becomes 480x640.
                Core.rotate(rgbCopy, rotated, Core.ROTATE_90_CLOCKWISE)
                rgbCopy.release()

                activity.getXY(rotated)

                rotated.release()
            }
        }

        // A null input frame returns an empty Mat.
        return rgb
    }


}
