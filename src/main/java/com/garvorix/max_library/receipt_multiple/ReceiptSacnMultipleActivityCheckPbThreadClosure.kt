/*
 * Body of a dedicated model thread. It gives the thread a Looper and installs a Handler on the
 * activity. Each message carries a Mat, which is checked, released, and then followed by setting
 * pbCheckOver so the camera can send another frame.
 */
package com.garvorix.max_library.receipt_multiple

import android.os.Handler
import android.os.Looper
import com.garvorix.max_library.util.LogUtil
import org.opencv.core.Mat

class ReceiptSacnMultipleActivityCheckPbThreadClosure(private val activity: ReceiptSacnMultipleActivity) : Runnable {
    override fun run() {
        Looper.prepare()
        activity.checkPbThreadHandler = Handler(Handler.Callback {
            val thread = Thread.currentThread()
            LogUtil.e("模型运行线程", thread.name)
            val mat: Mat = it.obj as Mat
            activity.imgJumpNext(mat)
            mat.release()
            // Setting this flag reopens the gate in onCameraFrame, so at most one frame is in
            // flight.
            activity.pbCheckOver = true
            false
        })
        Looper.loop()
    }
}
