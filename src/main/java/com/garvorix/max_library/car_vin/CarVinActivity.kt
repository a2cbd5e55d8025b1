/*
 * Decides when a VIN image is sent. Camera frames arrive on the camera thread through matCallback,
 * which lets one frame at a time through to a disk-IO worker. The worker crops the scan area, asks
 * the local model whether a VIN is there (skipping the model after a capture press), and on a hit
 * saves the crop and calls the presenter. The camera thread, the worker and the UI thread share
 * three volatile flags: isReading keeps one frame in flight, modeIsDone holds the model back until
 * modelHaveDone has opened its session, and downCapture carries a button press to the next frame.
 * Results come back through succerData and onErrorData.
 */
package com.garvorix.max_library.car_vin

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.RectView
import com.garvorix.max_library.view.TextJavaCamerView
import com.garvorix.max_library.view.dialog.MsgShargooDialog
import org.json.JSONObject
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

/**
 * VIN scan. The part of the camera frame under the scan frame goes to the VIN service
 * (gauss/api/vin_code_ocr_sdk.json) when the VIN model finds a VIN in it or the user presses
 * capture. The listener set by GarvoRixMax.setCarVin gets the service's data with "type" "1" and
 * "img" (the crop's path), or {"type":"2"} when the user chooses manual entry.
 */
class CarVinActivity : BaseActivity<PCarVinActivity>() {

    internal val TAG = "CarVinActivity"

    private val tensorflowUtils = TensorflowUtils()

    /**
     * Path of the last saved crop. It is set before the service call so that succerData can return
     * it as "img".
     */
    internal var vinImagePath: String = ""

    /**
     * The scan-frame rectangle in frame coordinates. It is computed from the first frame cropped
     * and reused for every later one.
     */
    private var vinRect: Rect? = null

    /**
     * Frames seen since the last frame was taken. It is reset to 0 when a frame is taken.
     */
    private var frame_index = 0

    /**
     * Written by the worker and read on the camera thread. It is true only once a session has
     * opened, and onDestroy also uses it to decide whether to close the session.
     */
    @Volatile
    private var modeIsDone = false

    /**
     * True from the moment a frame is taken until the worker is done with it. Frames arriving in
     * between pass through untouched.
     */
    @Volatile
    private var isReading = false

    /**
     * Set by the capture button on the UI thread and cleared by the next frame taken.
     */
    @Volatile
    var downCapture: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_car_vin
    }

    override fun newP(): PCarVinActivity {
        return PCarVinActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val camera = findViewById<TextJavaCamerView>(R.id.camera)
        camera.setMsg("请将车架号(VIN码)置于框内")
        camera.setCvCameraViewListener(matCallback)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<Button>(R.id.btn_capat).setOnClickListener { downCapture = true }
        findViewById<TextView>(R.id.tv_input).setOnClickListener {
            // On confirmation the listener gets only type "2", with no image.
            MsgShargooDialog.MsgBuild(this).setCancelable_2(true)
                .setTitle_2("确定手动输入?").setCancelListener("取消") { it.dismiss() }
                .setYesListener("确定") {
                    it.dismiss()
                    GarvoRixMax.carVinLinstener?.onSuccess(JSONObject().put("type", "2").toString())
                    finish()
                }.show()
        }
        // Model loading runs alongside OpenCV loading. Until it finishes, only the capture button
        // sends frames.
        getP().getModel("vin_code_ocr_sdk")
        initLoadOpenCV()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (modeIsDone) {
            LogUtil.d(TAG, "关闭模型" + tensorflowUtils.closeSession())
        }
        findViewById<TextJavaCamerView>(R.id.camera).releaseCamera()
    }

    /**
     * Opens the session off the UI thread. A null or empty path leaves modeIsDone false, so only
     * manual capture works. If the screen was destroyed while the session was opening, the session
     * is closed at once, because onDestroy has already run. Result codes 0 and 1 both count as
     * ready.
     */
    fun modelHaveDone(path: String?, code: String) {
        if (path.isNullOrEmpty()) {
            return
        }
        AppExecutors.getInstance().diskIO().execute {
            val errorCode = tensorflowUtils.openSession(path)
            if (isDestroyed) {
                tensorflowUtils.closeSession()
            }
            LogUtil.d(TAG, "模型$code 初始化结果为: $errorCode")
            modeIsDone = errorCode == 0 || errorCode == 1
        }
    }

    /**
     * The camera starts only when OpenCV reports SUCCESS. Any other status is passed only to the
     * base class.
     */
    private val mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            if (status == LoaderCallbackInterface.SUCCESS) {
                val camera = findViewById<TextJavaCamerView>(R.id.camera)
                camera.isFocusable = true
                camera.setCameraPermissionGranted()
                camera.enableView()
            }
            super.onManagerConnected(status)
        }
    }

    /**
     * Every tenth frame is given to the VIN model once it is loaded; a capture request takes the
     * next frame.
     */
    private val matCallback = object : CameraBridgeViewBase.CvCameraViewListener2 {
        override fun onCameraViewStarted(width: Int, height: Int) {
            Log.i(TAG, "height:$height,width:$width")
        }

        override fun onCameraViewStopped() {
            Log.i(TAG, "stop")
        }

        override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
            val mat = inputFrame?.rgba() ?: return Mat()
            // The frame is counted before the check. With the model ready and no press, frames 1-9
            // return at once and the tenth is taken. With a press, the very next free frame is
            // taken even if the model is not loaded.
            frame_index++
            if (isReading || (!downCapture && (frame_index < 10 || !modeIsDone))) {
                return mat
            }
            // The press is copied to a local and cleared here. A press made during analysis
            // therefore waits for the next taken frame, and the worker still knows to skip the
            // model.
            val capture = downCapture
            downCapture = false
            isReading = true
            frame_index = 0
            val rotate = Mat()
            // Portrait frames are turned 90° clockwise so that the crop matches the on-screen scan
            // frame.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Core.rotate(mat, rotate, Core.ROTATE_90_CLOCKWISE)
            } else {
                // Copied so that the worker owns a separate mat, which it releases when done. The
                // displayed mat is returned unchanged.
                mat.copyTo(rotate)
            }
            AppExecutors.getInstance().diskIO().execute {
                if (capture || hasVin(rotate)) {
                    imgJumpNext(rotate)
                }
                rotate.release()
                // Cleared last, so the next frame is taken only after this frame's crop and model
                // run have finished.
                isReading = false
            }
            return mat
        }
    }

    /** The crop of the frame under the scan frame. */
    private fun vinBitmap(mat: Mat): Bitmap {
        val rect = vinRect ?: BitmapUtils.getCenterPreviewRect(
            findViewById(R.id.camera), findViewById<RectView>(R.id.iv_round), mat
        ).also { vinRect = it }
        // Mat(mat, rect) shares the frame's pixels. matToBitmap copies them out before the sub-mat
        // is released.
        val vinMat = Mat(mat, rect)
        val bitmap = Bitmap.createBitmap(vinMat.width(), vinMat.height(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(vinMat, bitmap)
        vinMat.release()
        return bitmap
    }

    /**
     * The VIN model (mode 3) answers, like the plate model, the four corners of what it found and
     * its score: a score of 0.95 or more is a VIN.
     */
    private fun hasVin(mat: Mat): Boolean {
        val bitmap = vinBitmap(mat)
        // The model receives the crop as Base64 and answers with comma-separated values.
        val result = tensorflowUtils.runSession(BitmapUtils.bitmapToBase64(bitmap), 3).split(",")
        bitmap.recycle()
        // Nine values are expected, with the score last. A reply ending in 0.97 is a hit, 0.94 is
        // not, and any other count of values is a miss.
        return result.size == 9 && result[8].toFloat() >= 0.95
    }

    /**
     * Saves the crop, stops the camera and sends the crop to the VIN service.
     */
    internal fun imgJumpNext(mat: Mat) {
        // The crop is taken again from the same frame. The file name carries the time in
        // milliseconds.
        vinImagePath = BitmapUtils.saveFile(vinBitmap(mat), "car_vin_" + System.currentTimeMillis() + ".jpg")
        // Stops the camera so that no further frames are taken while the service call runs.
        findViewById<TextJavaCamerView>(R.id.camera).disableView()
        getP().getVinData(vinImagePath)
    }

    private fun initLoadOpenCV() {
        // Camera and storage permissions come first, and a refusal closes the screen. OpenCV loads
        // in-process if it can, otherwise asynchronously; either way mLoaderCallback then starts
        // the camera.
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallback)
                } else {
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                }
            }

            override fun forbitPermissons() {
                finish()
            }
        }, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    /**
     * May be called from any thread. The listener runs on the UI thread with the service JSON plus
     * type "1" and the crop path, and then the screen closes.
     */
    fun succerData(jsonData: String) {
        runOnUiThread {
            val jsonObject = JSONObject(jsonData).put("type", "1").put("img", vinImagePath)
            GarvoRixMax.carVinLinstener?.onSuccess(jsonObject.toString())
            finish()
        }
    }

    fun onErrorData(errorcode: String, errorMsg: String) {
        MsgShargooDialog.MsgBuild(this).setCancelable_2(false)
            .setTitle_2(errorMsg).setCancelListener("取消") {
                it.dismiss()
                finish()
            }.setYesListener("重试") {
                it.dismiss()
                // Retry re-enables the camera stopped in imgJumpNext. vinRect and the model
                // session are kept.
                initLoadOpenCV()
            }.show()
    }
}
