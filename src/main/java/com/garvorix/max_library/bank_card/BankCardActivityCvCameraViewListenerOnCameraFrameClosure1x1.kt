/*
 * Rotates the referenced frame 90° clockwise into a new Mat, frees the source, passes the rotated
 * copy to the activity's getXY, then frees it.
 */
package com.garvorix.max_library.bank_card

import java.util.concurrent.atomic.AtomicReference
import org.opencv.core.Core
import org.opencv.core.Mat

internal class BankCardActivityCvCameraViewListenerOnCameraFrameClosure1x1(
    private val listener: BankCardActivityCvCameraViewListenerClosure,
    private val mRgba: AtomicReference<Mat?>
) : Runnable {
    override fun run() {
        val nRgba = Mat()
        val cloned = mRgba.get()!!
        Core.rotate(cloned, nRgba, Core.ROTATE_90_CLOCKWISE)
        cloned.release()
        listener.activity.getXY(nRgba)
        nRgba.release()
    }

}
