/*
 * Reacts to the OpenCV loader connecting. Only on SUCCESS does it ask for camera and storage
 * permissions. If they are granted, it marks the camera view permitted and enables it, which
 * starts the preview. If they are refused, it closes the activity.
 */
package com.garvorix.max_library.receipt_multiple

import android.Manifest
import android.content.Context
import android.util.Log
import com.garvorix.max_library.R
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.TextJavaCamerView
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface

class ReceiptSacnMultipleActivityMLoaderCallbackClosure(
    private val activity: ReceiptSacnMultipleActivity,
    context: Context
) : BaseLoaderCallback(context) {
    override fun onManagerConnected(status: Int) {
        if (status == LoaderCallbackInterface.SUCCESS) {
            activity.requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
                override fun passPermissons() {
                    Log.i(activity.TAG, "开启预览")
                    activity.findViewById<TextJavaCamerView>(R.id.cameraview).isFocusable =
                        true
                    // CameraBridgeViewBase only opens the camera after permission is flagged, so
                    // this must precede enableView.
                    activity.findViewById<TextJavaCamerView>(R.id.cameraview).setCameraPermissionGranted()
                    activity.findViewById<TextJavaCamerView>(R.id.cameraview).enableView()
                }

                override fun forbitPermissons() {
                    // Without camera permission there is nothing to scan, so the screen is closed.
                    activity.finish()
                }
            }, arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ))
        }

        // Runs for every status, so BaseLoaderCallback still handles both failure and success
        // statuses its own way.
        super.onManagerConnected(status)
    }
}
