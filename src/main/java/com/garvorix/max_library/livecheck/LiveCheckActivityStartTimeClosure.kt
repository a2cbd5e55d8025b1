/*
 * Runs as a countdown callback: once it reports finished and the activity is not closing, the
 * camera view is stopped and a dialog offers retry, which reloads OpenCV, restarts the countdown
 * and requests the "live_detection_sdk" model, or cancel, which finishes the activity.
 */
package com.garvorix.max_library.livecheck

import com.garvorix.max_library.R
import com.garvorix.max_library.view.dialog.MsgShargooDialog

import org.opencv.android.JavaCameraView

class LiveCheckActivityStartTimeClosure(private val activity: LiveCheckActivity) : Function2<Long,Boolean,Unit> {
    override fun invoke(millisUntilFinished: Long, isFinish: Boolean) {
        if (isFinish && !activity.isFinishing) {
            if (activity.findViewById<JavaCameraView>(R.id.cameraview) != null) {
                activity.findViewById<JavaCameraView>(R.id.cameraview).disableView()
            }
            MsgShargooDialog.MsgBuild(activity)
                .setTitle_2("正对手机更容易成功")
                .setYesListener("重试") {
                    activity.initLoadOpenCV()
                    activity.startTime()
                    activity.p.getModel("live_detection_sdk")
                }
                .setCancelListener { activity.finish() }.show()
        }
    }

}
