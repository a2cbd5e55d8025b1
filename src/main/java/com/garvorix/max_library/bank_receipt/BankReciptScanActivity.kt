/*
 * Shows an OpenCV camera preview and, when the capture button is pressed, turns the next frame
 * into a JPEG cropped to the preview's size, saves it and passes its path to p.getData. The
 * volatile downCapture flag links the UI thread, which sets it, to the camera thread, which reads
 * and clears it in onCameraFrame. initData installs the frame listener and then loads OpenCV; the
 * loader callback asks for permissions and only then enables the camera view. Results come back
 * through succerData, which sends JSON to the listener held by GarvoRixMax and closes the screen,
 * or through onErrorData, which shows a dialog.
 */
package com.garvorix.max_library.bank_receipt

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class BankReciptScanActivity : BaseActivity<PBankReciptScanActivity>() {
    val TAG = "BankReciptScanActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        findViewById<Button>(R.id.btn_capat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only raises the flag; the camera thread notices it on its next frame, so one
                // press captures one frame.
                downCapture = true
            }
        })
    }

    /**
     * Volatile because the UI thread writes it and the camera frame thread reads and clears it.
     */
    @Volatile
    var downCapture = false

    override fun getLayoutId(): Int {
        return R.layout.activity_bank_recipt_scan
    }

    override fun newP(): PBankReciptScanActivity {
        return PBankReciptScanActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The listener is attached before initLoadOpenCV, so it is already in place when the
        // permission callback enables the view.
        findViewById<JavaCameraView>(R.id.cameraview).setCvCameraViewListener(object : CameraBridgeViewBase.CvCameraViewListener2 {
            override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
                inputFrame?.let {
                    val img1 = it.rgba()
                    img1?.let {
                        val cropImg = Mat()
                        // In portrait the frame is rotated 90° clockwise, which swaps its sides
                        // (640x480 becomes 480x640); otherwise it is copied as is. In both cases
                        // cropImg is separate from img1.
                        val orientation = resources.configuration.orientation
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            Core.rotate(
                                img1,
                                cropImg,
                                Core.ROTATE_90_CLOCKWISE
                            )
                        } else {
                            img1.copyTo(cropImg)
                        }
                        if (downCapture) {
                            // Cleared before posting the work, so later frames do not capture
                            // again while the UI thread is still saving.
                            downCapture = false
                            // cropImg is released inside the runnable, after imgJumpNext, because
                            // freeing it on this thread could free it before the UI thread reads
                            // it.
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    imgJumpNext(cropImg)
                                    cropImg.release()
                                }
                            })
                        } else {
                            cropImg.release()
                        }
                        // The preview shows the unrotated frame; the rotation affects only the
                        // captured copy.
                        return img1
                    }
                }
                // A null frame yields an empty Mat.
                return Mat()
            }

            override fun onCameraViewStarted(width: Int, height: Int) {
                Log.i(TAG, "height:${height},width:${width}")
            }

            override fun onCameraViewStopped() {
                Log.i(TAG, "stop")
            }

        })
        initLoadOpenCV()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<JavaCameraView>(R.id.cameraview).releaseCamera()
    }

    /**
     * Cuts a centred region the size of the camera view out of the frame, keeping the whole side
     * where the frame is smaller. A 480x640 frame with a 400x600 view gives start (40, 20) and
     * rect 40,20,400,600.
     */
    private fun imgJumpNext(cropImg: Mat) {
        var imgStart_X = 0
        var imgStart_Y = 0
        // The bitmap takes the rect's size because matToBitmap needs the Mat and the bitmap to
        // match.
        val bitmap = Bitmap.createBitmap(
            if (cropImg.width() > findViewById<JavaCameraView>(R.id.cameraview).width) findViewById<JavaCameraView>(
                R.id.cameraview
            ).width else cropImg.width(),
            if (cropImg.height() > findViewById<JavaCameraView>(R.id.cameraview).height) findViewById<JavaCameraView>(
                R.id.cameraview
            ).height else cropImg.height(), Bitmap.Config.ARGB_8888
        )
        LogUtil.i(TAG, "转换前的的宽高w:" + cropImg.width() + " h:" + cropImg.height()+" 地址为"+cropImg.hashCode()+"=="+cropImg)
        // Centre the crop on the frame when it is larger than the camera view
        if (cropImg.width() > findViewById<JavaCameraView>(R.id.cameraview).width) {
            imgStart_X = (cropImg.width() - findViewById<JavaCameraView>(R.id.cameraview).width) / 2
        }
        if (cropImg.height() > findViewById<JavaCameraView>(R.id.cameraview).height) {
            imgStart_Y = (cropImg.height() - findViewById<JavaCameraView>(R.id.cameraview).height) / 2
        }

        val rect = Rect(
            imgStart_X,
            imgStart_Y,
            if (cropImg.width() > findViewById<JavaCameraView>(R.id.cameraview).width) findViewById<JavaCameraView>(
                R.id.cameraview
            ).width else cropImg.width(),
            if (cropImg.height() > findViewById<JavaCameraView>(R.id.cameraview).height) findViewById<JavaCameraView>(
                R.id.cameraview
            ).height else cropImg.height()
        )
        // This sub-Mat shares its pixels with cropImg, so cropImg must stay unreleased until
        // matToBitmap has finished.
        val matNew = Mat(cropImg, rect)
        Utils.matToBitmap(
            matNew,
            bitmap
        )
        // The file name is the current time in milliseconds.
        val imgName: String = System.currentTimeMillis().toString() + ".jpg"
        // Kept in a field so succerData can attach it to the result.
        infoImagePath = BitmapUtils.saveFile(bitmap, imgName)
        p.getData(infoImagePath)
    }

    var infoImagePath: String = ""

    /**
     * On SUCCESS it requests camera and storage permissions; granting them enables the view and
     * starts frame delivery, refusing them closes the activity. Other statuses go only to the
     * superclass.
     */
    private var mLoaderCallback: BaseLoaderCallback? = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {
                    requestPermissionsBase(object :
                        PermissionsUtils.IPermissionsResult {
                        override fun passPermissons() {
                            findViewById<JavaCameraView>(R.id.cameraview).setFocusable(true)
                            findViewById<JavaCameraView>(R.id.cameraview).setCameraPermissionGranted()
                            findViewById<JavaCameraView>(R.id.cameraview).enableView()
                        }

                        override fun forbitPermissons() {
                            finish()
                        }
                    }, arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ))
                }
            }
            super.onManagerConnected(status)
        }
    }

    private fun initLoadOpenCV() {
        // initDebug tries the bundled native libraries; if that fails, OpenCV is loaded
        // asynchronously and the callback runs later, otherwise the callback is called at once
        // with SUCCESS.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(
                "3.4.11",
                applicationContext,
                mLoaderCallback
            )
        } else {
            mLoaderCallback?.onManagerConnected(LoaderCallbackInterface.SUCCESS)
        }
    }

    fun succerData(bankJson: BankResBean) {
        LogUtil.i(TAG, "收到数据银行回单数据" + bankJson.toString())
        // Adds the saved image path before serialising. If no listener is set, nothing is
        // notified, but the activity still finishes.
        bankJson.imgPath = infoImagePath
        GarvoRixMax.bankOcrLinstener?.onSuccess(Gson().toJson(bankJson))
        finish()
    }

    /**
     * Shows errorMsg in a dialog and leaves the activity open, so the user can capture again.
     */
    fun onErrorData(errorcode: String, errorMsg: String) {
        DialogUtils.showErrorDialog(
            this,
            0, "失败", errorMsg, "重试", null
        )
    }

}
