/*
 * Connects OpenCV's loader to the receipt scan screen: only when loading succeeds are the
 * permissions requested, and only when they pass is the camera preview switched on.
 */
package com.garvorix.max_library.receipt

import android.Manifest
import android.content.Context
import com.garvorix.max_library.R
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.TextJavaCamerView
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface

/**
 * Once OpenCV is loaded, asks for the camera and storage permissions and starts the preview; a
 * refusal closes the screen.
 */
class LoaderCallback(private val activity: ReceiptSacnActivity, context: Context) : BaseLoaderCallback(context) {
    override fun onManagerConnected(status: Int) {
        if (status == LoaderCallbackInterface.SUCCESS) {
            // On any status other than success, no permission is asked and the preview stays off.
            activity.requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
                override fun passPermissons() {
                    val camera = activity.findViewById<TextJavaCamerView>(R.id.cameraview)
                    camera.isFocusable = true
                    // The camera view is marked as permitted before enableView(), since OpenCV's
                    // camera view will not open the camera without that flag.
                    camera.setCameraPermissionGranted()
                    camera.enableView()
                }

                override fun forbitPermissons() {
                    activity.finish()
                }
            }, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
        }
        // The base handler still runs for every status, after the permission request has been
        // started.
        super.onManagerConnected(status)
    }
}
