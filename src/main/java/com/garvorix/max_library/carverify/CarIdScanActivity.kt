/*
 * Scans a vehicle document through an OpenCV camera preview, using a TensorFlow model to check
 * that all four corners of a fixed frame region hold the document before capturing it for OCR.
 * Startup requests camera and storage permissions, loads OpenCV and enables the preview, while
 * modelHaveDone opens the model session on a disk thread. Each frame passed to handlePreviewFrame
 * is cut into four corner patches by reSizeMat, and when all four match in one frame, imgJumpNext
 * crops the region, saves it and asks the presenter for OCR. The outcome arrives through
 * queryResultSuccess or onOcrError, which report to the GarvoRixMax callback.
 */
package com.garvorix.max_library.carverify

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.livecheck.view.RoundHornView
import com.garvorix.max_library.util.AliOssUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.dialog.FullExampleDialog
import java.io.File
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Rect

class CarIdScanActivity : BaseActivity<PCarIdScan>() {
    /**
     * Set at the start of the background load in modelHaveDone, and handlePreviewFrame ignores
     * every frame while it is still empty.
     */
    var modelCode = ""
    lateinit var tensorflowUtils: TensorflowUtils
    /**
     * Corner patches in the order top-left, top-right, bottom-left, bottom-right, built once by
     * reSizeMat and reused for every later frame.
     */
    lateinit var rect1: Rect
    lateinit var rect2: Rect
    lateinit var rect3: Rect
    lateinit var rect4: Rect
    /**
     * Document region inside the camera frame, taken from BitmapUtils.getPreviewRect on first use
     * and shared by reSizeMat and imgJumpNext.
     */
    lateinit var saveRect: Rect
    var animatorSet: AnimatorSet? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_car_id_scan
    }

    /**
     * Per-corner count of uploaded uncertain patches; handlePreviewFrame stops at 1, so each
     * corner uploads at most one sample while this activity lives.
     */
    @Volatile
    var collectNumber0 = 0

    @Volatile
    var collectNumber1 = 0

    @Volatile
    var collectNumber2 = 0

    @Volatile
    var collectNumber3 = 0
    var downCapture = false
    override fun initData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.img_close).setOnClickListener { finish() }

        findViewById<Button>(R.id.tv_capture).setOnClickListener { downCapture = true }
        findViewById<TextView>(R.id.tv_example).setOnClickListener { FullExampleDialog(context).setImg(R.drawable.garvorix_car_ocr_ex).show() }
        // Camera frames are delivered to matCallback rather than handled in this class directly.
        findViewById<JavaCameraView>(R.id.cameraview).setCvCameraViewListener(matCallback)
        p?.getModel("vrc_ocr")
    }

    override fun newP(): PCarIdScan {
        return PCarIdScan()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is added before super.onCreate so the screen stays awake for the whole scan.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        initLoadOpenCV()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<JavaCameraView>(R.id.cameraview) != null) {
            findViewById<JavaCameraView>(R.id.cameraview).disableView()
            findViewById<JavaCameraView>(R.id.cameraview).releaseCamera()
        }

        // The session exists only once modelHaveDone has run, so the check avoids touching an
        // uninitialized lateinit field.
        if (::tensorflowUtils.isInitialized) {
            val code = tensorflowUtils.closeSession()
            LogUtil.d(TAG, "释放模型资源$code")
        }
    }

    private fun initLoadOpenCV() {
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                // initDebug uses the OpenCV libraries packaged with the app, and only on failure
                // does initAsync ask the OpenCV Manager for 3.4.11 and answer later through
                // mLoaderCallback. On success, the callback is called directly, so both paths end
                // in enabling the preview.
                val isLoaded = OpenCVLoader.initDebug()
                if (!isLoaded) {
                    OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallback)
                } else {
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                }
            }

            // Refusing any of the three permissions closes the scanner.
            override fun forbitPermissons() {
                finish()
            }

        }, arrayOf(Manifest.permission.CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE))
    }

    @Volatile
    var isRunOver = true
    fun modelHaveDone(path: String?, code: String) {
        // A null or empty path leaves modelCode empty, so frames keep being skipped.
        if (path == null || path.isEmpty()) {
            return
        }
        Log.i(TAG, "模型已经就绪，模型路径：$path")
        AppExecutors.getInstance().diskIO().execute {
            modelCode = code;
            Log.i(TAG, "开始加载模型～")
            val start = System.currentTimeMillis()
            if (!::tensorflowUtils.isInitialized) {
                tensorflowUtils = TensorflowUtils()
            }
            val code = tensorflowUtils.openSession(path)
            // The activity may have been destroyed while openSession was running; closing here
            // releases the model that onDestroy could not reach.
            if (isDestroyed) {
                tensorflowUtils.closeSession()
            }
            val end = System.currentTimeMillis()
            // Integer division reports whole seconds, so a 1800 ms load logs as 1s.
            Log.i(TAG, "加载模型结束～${code}" + ",耗时" + (end - start) / 1000 + "s")
            modeIsDone = true
        }
    }

    var modeIsDone = false

    @Volatile
    var frame_index = 0

    val TAG = "CarIdScanActivity=="
    fun handlePreviewFrame(mat: Mat) {
        if (modelCode.isEmpty()) {
            frame_index = 0
            return
        }
        val mats = reSizeMat(mat);
        // Highlights are cleared at the start of each frame, so the view shows only the corners
        // matched in this frame.
        findViewById<RoundHornView>(R.id.rd_round).setSelectCornerBox(false, false, false, false)
        var open = false
        var open1 = false
        var open2 = false
        var open3 = false
        var num = 0
        var lightNum = 0
        for (item in mats) {
            num++
            val cornerMat = item;
            val bitmap = Bitmap.createBitmap(cornerMat.width(), cornerMat.height(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(cornerMat, bitmap)
            // Each corner patch becomes a 100x100 image, encoded as base64, before it is given to
            // the model.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true)
            var runSession =
                tensorflowUtils.runSession(BitmapUtils.bitmapToBase64(scaledBitmap), 1)
            val split = runSession.split(",")
            LogUtil.d("绿本模型", runSession)
            // The result is read as two comma-separated scores, and any other shape leaves that
            // corner unmatched. For example, "0.2,0.8" counts as a match because the second score
            // is larger.
            if (split.size == 2) {
                if (split[1].toFloat() > split[0].toFloat()) {
                    when (num) {
                        1 -> open = true;
                        2 -> open1 = true;
                        3 -> open2 = true;
                        4 -> open3 = true
                    }
                    findViewById<RoundHornView>(R.id.rd_round).setSelectCornerBox(
                        open,
                        open1,
                        open2,
                        open3
                    )
                    lightNum++
                    Log.i(TAG, "当前匹配角数:$lightNum")
                    // lightNum reaches 4 only when every corner matches within the same frame.
                    if (lightNum == 4) {
                        imgJumpNext(mat)
                    }
                } else {
                    // With "0.75,0.25", the second score is below 0.3, so the method returns and
                    // the remaining corners of this frame are not checked. With "0.6,0.4", it goes
                    // on to the sample upload.
                    if (split[1].toFloat() < 0.3) {
                        return
                    } else {
                        // A corner that has already uploaded once returns here, which also skips
                        // the remaining corners for this frame.
                        when (num) {
                            1 -> {
                                if (collectNumber0 >= 1) {
                                    return
                                }
                                collectNumber0++;
                            }
                            2 -> {
                                if (collectNumber1 >= 1) {
                                    return
                                }
                                collectNumber1++
                            }
                            3 -> {
                                if (collectNumber2 >= 1) {
                                    return
                                }
                                collectNumber2++
                            }
                            4 -> {
                                if (collectNumber3 >= 1) {
                                    return
                                }
                                collectNumber3++
                            }
                        }
                        //把图片发到服务器
                        var badPath =
                            BitmapUtils.saveFile(
                                bitmap,
                                "car_id_ocr_bad.jpg")
                        // The uncertain corner patch is saved and sent to OSS under the carOcr
                        // folder.
                        AliOssUtils
                            .upImgOssFile(File(badPath), "carOcr", CarIdScanActivityHandlePreviewFrameClosure)
                    }
                }

            }
        }
        frame_index = 0;
    }
    //截取证件区域并提交识别
    internal fun imgJumpNext(mat: Mat) {

        // saveRect is normally set already by reSizeMat, but it is computed here if not.
        if (!::saveRect.isInitialized) {
            saveRect = BitmapUtils.getPreviewRect(findViewById<JavaCameraView>(R.id.cameraview), mat)
        }
        // This Mat is a view onto the frame's pixels inside saveRect, and it is converted to a
        // bitmap at once.
        val clipMat = Mat(mat, saveRect);
        var bitmap: Bitmap = Bitmap.createBitmap(
            saveRect.width,
            saveRect.height,
            Bitmap.Config.ARGB_8888
        )
        Utils.matToBitmap(clipMat, bitmap)
        // A timestamp file name gives each capture its own file, and infoImagePath keeps it for
        // the OCR request and the success result.
        var imgPath = BitmapUtils.saveFile(
            bitmap,
            "${System.currentTimeMillis()}.jpg"
        )
        infoImagePath = imgPath
        // View changes are posted to the UI thread, and disabling the camera stops further frames
        // while OCR runs.
        runOnUiThread {
            findViewById<ImageView>(R.id.img_carinfo).setImageBitmap(bitmap)
            findViewById<JavaCameraView>(R.id.cameraview).disableView()

        }
        reSizeMat(mat)
        showLoading()
        p?.getOcrNo("vrc_ocr_sdk", GarvoRixMax.getPlatformNo(), File(infoImagePath), "0")
    }

    fun onOcrError(errorCode: String, errorMsg: String) {
        stopLoading()
        DialogUtils.showTokenInvalid(
            context,
            "错误",
            errorMsg,
            object : DialogUtils.OnClickListener {
                override fun onLeftClick() {
                    finish()
                    // errorCode is parsed with toInt, so non-numeric text throws
                    // NumberFormatException here.
                    GarvoRixMax.getMVRC()?.onError(errorCode.toInt(), errorMsg)
                }

                override fun onGightClick() {
                    // Retrying runs the permission and OpenCV path again, which re-enables the
                    // preview that imgJumpNext turned off.
                    initLoadOpenCV()
                }

                override fun onClose() {
                    finish()
                }
            })
    }

    /**
     * 证件识别成功
     */
    fun queryResultSuccess(data: Data) {
        stopLoading()
        // The saved crop path is attached so the JSON sent to the caller includes the captured
        // image.
        data.imgPath = infoImagePath
        val carMVRCResult = GarvoRixMax.getMVRC()
        carMVRCResult?.run {
            onSuccess(Gson().toJson(data))
        }
        finish()
    }

    private fun reSizeMat(rgba: Mat): List<Mat> {
        val w = rgba.width();
        val h = rgba.height();
        LogUtil.i(TAG, "数据的大小为:w=$w h=$h")
        LogUtil.i(
            TAG,
            "显示的大小为:w=${findViewById<JavaCameraView>(R.id.cameraview).width}" + " h=${
                findViewById<JavaCameraView>(R.id.cameraview).height
            }"
        )

        val list = ArrayList<Mat>();
        // The corner rectangles are computed only on the first frame, so later frames of a
        // different size reuse the same rectangles.
        if (!::rect1.isInitialized || !::rect2.isInitialized || !::rect3.isInitialized || !::rect4.isInitialized) {
            LogUtil.d(TAG, "初始化完成")
            var px = 60f
            // Each corner patch is 60dp square in frame pixels; at density 3.0 that is 180 px.
            var cutPw = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                px,
                (resources).displayMetrics
            ).toInt()
            if (!::saveRect.isInitialized) {
                saveRect =
                    BitmapUtils.getPreviewRect(findViewById<JavaCameraView>(R.id.cameraview), rgba)
            }
            var pStartX = saveRect.x
            var pStartY = saveRect.y

            var pEndX = saveRect.x + saveRect.width - cutPw
            var pEndY = saveRect.y + saveRect.height - cutPw

            var point11 = pStartX
            var point12 = pStartY

            var point21 = pEndX
            var point22 = pStartY

            var point31 = pStartX
            var point32 = pEndY


            var point41 = pStartX + saveRect.width - cutPw
            var point42 = pStartY + saveRect.height - cutPw

            // For saveRect x=100, y=50, width 800, height 500 and cutPw 180, the corners start at
            // (100,50), (720,50), (100,370) and (720,370), each 180x180.
            rect1 = Rect(point11, point12, cutPw, cutPw)
            rect2 = Rect(point21, point22, cutPw, cutPw)
            rect3 = Rect(point31, point32, cutPw, cutPw)
            rect4 = Rect(point41, point42, cutPw, cutPw)
        }
        // Every rectangle must lie inside the frame, which requires saveRect to be at least cutPw
        // wide and tall.
        list.add(Mat(rgba, rect1))
        list.add(Mat(rgba, rect2))
        list.add(Mat(rgba, rect3))
        list.add(Mat(rgba, rect4))
        return list;
    }
    var infoImagePath = ""
    internal var mLoaderCallback = object : BaseLoaderCallback(this) {
        // Only SUCCESS starts the preview; any other status leaves the camera off.
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {
                    super.onManagerConnected(status)
                    Log.i(TAG, "开启预览")
                    findViewById<JavaCameraView>(R.id.cameraview).isFocusable = true
                    // Camera permission was already granted through requestPermissionsBase, so the
                    // view is told so before enableView opens the camera.
                    findViewById<JavaCameraView>(R.id.cameraview).setCameraPermissionGranted()
                    findViewById<JavaCameraView>(R.id.cameraview).enableView()
                }
            }
        }
    }

    private var matCallback = CarIdScanActivityMatCallbackClosure(this)
}
