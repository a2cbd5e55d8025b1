/*
 * Rotates the latest camera frame 90° clockwise into a new Mat, releases the source frame, then
 * passes the rotated frame to the activity's getXY for cropping and upload.
 */
package com.garvorix.max_library.car_certificate

import java.util.concurrent.atomic.AtomicReference
import org.opencv.core.Core
import org.opencv.core.Mat

internal class CarCertificateActivityCvCameraViewListenerOnCameraFrameClosure1x1(
    private val cvCameraViewListener: CarCertificateActivityCvCameraViewListenerClosure,
    private val mRgba: AtomicReference<Mat?>
) : Runnable {

    // 转向
    override fun run() {
        val transMat = Mat()
        mRgba.get()!!.apply {
            Core.rotate(this, transMat, Core.ROTATE_90_CLOCKWISE)
            release()
        }
        cvCameraViewListener.activity.getXY(transMat)
        transMat.release()
    }
}
