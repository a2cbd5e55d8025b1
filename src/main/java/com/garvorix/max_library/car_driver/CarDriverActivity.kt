/*
 * Shows a rotated camera preview and turns a button tap into one cropped capture of the card's
 * front (side 0) or back (side 1), which is saved and sent on. Granting permissions loads OpenCV,
 * and loading enables the camera view, which starts frames flowing into matCallback. A tap sets
 * isCapt; the next frame clears it, clones the image and hands it to the disk executor's runMode.
 * runMode crops the image to captRect, saves it, stops the preview and passes the file path,
 * base64 text and side to the presenter. Replies arrive in onSuccerData or onErrorMsg.
 */
package com.garvorix.max_library.car_driver

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AnimationUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.TextJavaCamerView
import com.garvorix.max_library.view.dialog.FullExampleDialog

import java.io.File

import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class CarDriverActivity : BaseActivity<PCarDriverActivity>() {
    val TAG = "DrivingActivity"
    lateinit var tensorflowUtils: TensorflowUtils
    /**
     * Incremented once per delivered frame in onCameraFrame.
     */
    var indexNumber = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_driver
    }

    override fun newP(): PCarDriverActivity {
        return PCarDriverActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initLoadOpenCV()
        // Kept in a field so onDestroy can cancel the running scan-line animation.
        startScanAnimation =
            AnimationUtils.startScanAnimation(findViewById<ImageView>(R.id.iv_scan_line), 4000)
        findViewById<Button>(R.id.btn_capt).setOnClickListener {
            //获取拍摄识别类型 0正面  1反面
            isCapt = true
            captureSide = 0
        }
        findViewById<Button>(R.id.btn_capt_back).setOnClickListener {
            //获取拍摄识别类型 0正面  1反面
            isCapt = true
            captureSide = 1
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_example).setOnClickListener {
            FullExampleDialog(context!!).setImg(R.drawable.garvorix_car_driving_ex).show()
        }
        findViewById<TextJavaCamerView>(R.id.cameraview).setCvCameraViewListener(
            matCallback
        )

    }

    override fun onDestroy() {//销毁的时候自动停止预览
        super.onDestroy()
        // Checks that the view exists before stopping the camera preview.
        if (findViewById<TextJavaCamerView>(R.id.cameraview) != null) {
            findViewById<TextJavaCamerView>(R.id.cameraview).disableView()
        }
        startScanAnimation?.run {
            cancel()
        }
        LogUtil.e(TAG, "页面销毁")
    }

    private fun initLoadOpenCV() {
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                // initDebug tries the bundled native library; if that fails, initAsync loads
                // OpenCV through the manager and calls back later. Otherwise the callback is
                // invoked directly, so both paths reach the same code that enables the preview.
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync(
                        "3.4.11",
                        applicationContext,
                        mLoaderCallback
                    )
                } else {
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                }
            }

            // Any refused permission closes the screen.
            override fun forbitPermissons() {
                finish()
            }

        }, arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ))


    }

    /**
     * On SUCCESS, enables the camera view so frames start reaching matCallback. The super call
     * keeps the base class handling for every status.
     */
    private var mLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                SUCCESS -> {
                    Log.i(this@CarDriverActivity.TAG, "开启预览")
                    findViewById<TextJavaCamerView>(R.id.cameraview).setFocusable(true) //获取焦点
                    findViewById<TextJavaCamerView>(R.id.cameraview).setCameraPermissionGranted()
                    findViewById<TextJavaCamerView>(R.id.cameraview).enableView()
                }
            }
            super.onManagerConnected(status)
        }
    }

    /**
     * Computed once from the first frame and reused for every capture after that.
     */
    var captRect: Rect? = null
    val matCallback: CameraBridgeViewBase.CvCameraViewListener2 = object : CameraBridgeViewBase.CvCameraViewListener2 {
        override fun onCameraViewStarted(width: Int, height: Int) {
            Log.i(TAG, "height:$height,width:$width")
        }

        override fun onCameraViewStopped() {
            Log.i(TAG, "stop")
        }

        override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
            indexNumber++
            if (inputFrame != null) {
                val inputMatRGBA = inputFrame.rgba()
                if (inputMatRGBA != null) {
                    val outputMat = Mat()
                    // In portrait the frame is rotated 90° clockwise, so a 640x480 frame becomes
                    // 480x640 before captRect is taken from it; in landscape it is copied
                    // unchanged.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        //根据屏幕方向旋转画面
                        Core.rotate(inputMatRGBA, outputMat, Core.ROTATE_90_CLOCKWISE)
                    } else {
                        inputMatRGBA.copyTo(outputMat)
                    }
                    if (captRect == null) {
                        captRect = BitmapUtils.getCenterPreviewRect(
                            findViewById<TextJavaCamerView>(R.id.cameraview),
                            findViewById<FrameLayout>(R.id.ll_content),
                            outputMat
                        )
                    }
                    // Clearing the flag first means one tap yields one capture. The clone is
                    // needed because outputMat is released just below while runMode still uses the
                    // image on another thread; runMode releases the clone.
                    if (isCapt) {
                        isCapt = false
                        val captMat = outputMat.clone()
                        AppExecutors.getInstance().diskIO().execute {
                            runMode(captMat)
                        }
                    }


                    outputMat.release()
                    // The preview shows the original frame; the rotated copy serves only for
                    // cropping.
                    return inputMatRGBA
                }
                // When no frame or RGBA image is available, an empty Mat is returned.
                return Mat()
            }
            return Mat()
        }


    }

    var startScanAnimation: Animation? = null

    @Volatile
    var isRuning = false
    var isCapt = false
    var captureSide = -1
    /**
     * Creates the wrapper on first use and opens a session on the model file in the external cache
     * dir, off the main thread; the result is only logged.
     */
    fun modelHaveDone() {//模型下载完毕,加载模型
        AppExecutors.getInstance().diskIO().execute {
            if (::tensorflowUtils.isInitialized.not()) {
                tensorflowUtils =
                    TensorflowUtils()
            }
            val modelPath =
                externalCacheDir?.absolutePath + File.separator + "vehicle_detect.pb"
            val tfModelStatus = tensorflowUtils.openSession(modelPath)
            LogUtil.d("行驶证模型文件", "初始化结果为: $tfModelStatus" + "  地址:$modelPath")
        }
    }

    /**
     * Runs on the disk IO thread with a cloned frame. Disabling the view stops new frames while
     * the presenter works, and initLoadOpenCV turns the preview back on.
     */
    internal fun runMode(outImg: Mat) {
        try {
            isRuning = true
            if (::tensorflowUtils.isInitialized.not()) {
                tensorflowUtils =
                    TensorflowUtils()
            }
            val modelPath =
                externalCacheDir?.absolutePath + File.separator + "vehicle_detect.pb"
            val tfModelStatus = tensorflowUtils.openSession(modelPath)
            LogUtil.d(TAG, "第一个模型(驾驶证检测)加载结果为:$tfModelStatus")
            // A sub-Mat that shares outImg's pixels inside captRect, so the bitmap gets exactly
            // the cropped width and height.
            val cropImg: Mat = Mat(outImg, captRect)
            val bitmap = Bitmap.createBitmap(
                cropImg.width(),
                cropImg.height(),
                Bitmap.Config.ARGB_8888
            )
            Utils.matToBitmap(cropImg, bitmap)
            // The file is named after the current epoch milliseconds plus ".jpg".
            val name = System.currentTimeMillis().toString() + ".jpg"
            val filePath = BitmapUtils.saveFile(bitmap, name)
            val base64 = BitmapUtils.bitmapToBase64(bitmap)
            findViewById<TextJavaCamerView>(R.id.cameraview).disableView()
            p.getDriverCar(filePath, base64, captureSide.toString())
        } finally {
            tensorflowUtils.closeSession()//关闭会话
            isRuning = false
            outImg.release() //释放内存
        }
    }

    /**
     * Passes the JSON on only if a carDriver callback is set; the screen closes in either case.
     */
    fun onSuccerData(jsonData: String) {
        GarvoRixMax.carDriver?.run {
            onSuccess(jsonData)
        }
        finish()
    }

    /**
     * Left and close buttons leave the screen. The right button runs initLoadOpenCV again, which
     * asks for permissions again and re-enables the preview that runMode stopped.
     */
    fun onErrorMsg(errorString: String) {
        DialogUtils.showTokenInvalid(
            context, "错误", errorString,
            object : DialogUtils.OnClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onGightClick() {
                    initLoadOpenCV()
                }

                override fun onClose() {
                    finish()
                }
            }
        )
    }
}
