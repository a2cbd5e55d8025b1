/*
 * Rotates the latest landscape camera frame held in the AtomicReference 90° clockwise into
 * portrait and releases the source Mat. It then passes the rotated Mat to the activity's getXY and
 * releases it once getXY returns.
 */
package com.garvorix.max_library.card

import java.util.concurrent.atomic.AtomicReference
import org.opencv.core.Core
import org.opencv.core.Mat

internal class CardActivityCvCameraViewListenerOnCameraFrameClosure1x1(
    private val outer: CardActivityCvCameraViewListenerClosure,
    private val mRgba: AtomicReference<Mat?>
) : Runnable {
    override fun run() {
        //摄像头数据是横屏的，进行旋转
        val rotateMat = Mat()
        val srcMat = mRgba.get()!!
        Core.rotate(srcMat, rotateMat, Core.ROTATE_90_CLOCKWISE)
        srcMat.release()
        outer.activity.getXY(rotateMat)
        rotateMat.release()
    }
}
