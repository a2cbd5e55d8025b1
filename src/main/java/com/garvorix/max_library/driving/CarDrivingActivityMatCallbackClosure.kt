/*
 * Receives each OpenCV camera frame for CarDrivingActivity, turns it upright for the screen
 * orientation, and passes copies of it to the activity's runMode on the disk-IO executor. A copy
 * is sent whenever the activity's isCapt flag is set, and also on the tenth or any later frame
 * while isRuning is false. The activity's indexNumber is the frame counter, and only that second
 * path resets it. The capture rectangle is worked out once from the first frame and kept on the
 * activity, and the unrotated rgba frame is what the view shows.
 */
package com.garvorix.max_library.driving

import android.content.res.Configuration
import android.util.Log
import android.widget.FrameLayout
import com.garvorix.max_library.R
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.view.TextJavaCamerView
import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.Core
import org.opencv.core.Mat

class CarDrivingActivityMatCallbackClosure (private val activity:CarDrivingActivity): CameraBridgeViewBase.CvCameraViewListener2{
    override fun onCameraViewStarted(width: Int, height: Int) {

        Log.i(activity.TAG,"height:" + height + ",width:"+ width)
    }

    override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
        // The counter goes up even for null frames, so the ten-frame spacing counts callbacks, not
        // processed frames.
        activity.indexNumber++
        if (inputFrame != null) {

            val rgba = inputFrame.rgba()
            return if (rgba != null) {

                // In portrait the mat is rotated, which swaps its width and height, e.g. 640x480
                // becomes 480x640.
                val correctMat = Mat()

                //判断设备是否竖屏
                val orientation = activity.resources.configuration.orientation

                if (orientation == Configuration.ORIENTATION_PORTRAIT){

                    //顺时针旋转90度
                    Core.rotate(rgba,correctMat,Core.ROTATE_90_CLOCKWISE)
                } else {
                    rgba.copyTo(correctMat)
                }

                // This is computed from the first oriented frame only and is not recomputed if the
                // orientation changes later.
                if (activity.captRect == null)
                    activity.captRect = BitmapUtils.getCenterPreviewRect(
                        activity.findViewById<TextJavaCamerView>(R.id.cameraview),
                        activity.findViewById<FrameLayout>(R.id.ll_content),
                        correctMat)

                //确认
                if (activity.isCapt) {
                    activity.isCapt = false
                    // The mat is cloned because correctMat is released at the end of this call
                    // while the background task may still be reading it.
                    val clone = correctMat.clone()
                    AppExecutors.getInstance().diskIO().execute {
                        //耗时操作
                        activity.runMode(clone)

                    }
                }

                //10帧检测一次
                if (activity.indexNumber >= 10){
                    // While a run is in progress the counter keeps climbing, so the first frame
                    // after isRuning clears starts a run and resets the counter to 0.
                    if (!activity.isRuning){
                        activity.indexNumber = 0
                        val clone = correctMat.clone()
                        AppExecutors.getInstance().diskIO().execute {
                            //耗时操作
                            activity.runMode(clone)

                        }
                    }
                }

                correctMat.release()
                // The original rgba is returned for display, not the rotated copy.
                rgba
            }else
                Mat()
        }

        return Mat()
    }

    override fun onCameraViewStopped() {

        Log.i(activity.TAG,"stop")
    }

}
