/*
 * Runs an OpenCV camera preview once permissions and the library are ready, and checks its frames
 * with two TensorFlow models in turn. runMode crops a frame to captRect, scales it to 400×280 and
 * asks the first model for a confidence and four corner points. These drive hint text on the
 * camera view until the score reaches 0.99, the card fills 0.55 to 0.80 of the image and no corner
 * sits near an edge. The second model then picks one of four types. The centre of the frame is
 * saved as a JPEG, and its path goes to the presenter with a side label or straight back as JSON
 * through GarvoRixMax.carDriving.
 */
package com.garvorix.max_library.driving

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AliOssUtils
import com.garvorix.max_library.util.AnimationUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.MathUtils
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.dialog.FullExampleDialog
import java.io.File
import kotlinx.android.synthetic.main.activity_driving.*
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Rect

class CarDrivingActivity : BaseActivity<PCarDrivingActivity>() {
    val TAG = "DrivingActivity"

    /**
     * 上传图片文件队列数
     */
    @Volatile
    var collectNumber = 0


    /**
     * 标示符只有在拍照的时候 才截取图片
     */
    var isCapt = false

    /**
     * 当前数据标示
     */
    var indexNumber: Int = 0

    /**
     * ai 是否正在识别
     * 防止同时出现多个 识别
     */
    @Volatile
    var isRuning: Boolean = false


    /**
     * Held so that onDestroy can cancel the scan-line animation started in initData.
     */
    var startScanAnimation: Animation? = null

    /**
     * Assigned lazily by modelHaveDone or runMode, whichever runs first; both check isInitialized
     * before touching it.
     */
    lateinit var tensorflowUtils: TensorflowUtils


    override fun getLayoutId(): Int {
        return R.layout.activity_driving
    }

    override fun newP(): PCarDrivingActivity {
        return PCarDrivingActivity()
    }


    override fun initData(savedInstanceState: Bundle?) {

        initLoadOpenCV()

        startScanAnimation =
            AnimationUtils.startScanAnimation(iv_scan_line, 4000)

        btn_capt.setOnClickListener {
            isCapt = true
        }//用来识别的
        iv_close.setOnClickListener {
            finish()
        } //关闭啦

        tv_example.setOnClickListener {
            FullExampleDialog(context).setImg(R.drawable.garvorix_car_driving_ex).show()
        }
        //设置摄像头
        cameraview.setCvCameraViewListener(matCallback)
        p.getModel("vehicle_ocr_sdk")
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the preview and the scan line; runMode also disables the view itself once a card
        // is accepted.
        cameraview?.disableView()
        startScanAnimation?.cancel()
        LogUtil.e(TAG, "页面销毁")
    }


    /**
     * A denied permission closes the screen. A granted one loads OpenCV, first from the libraries
     * packaged with the app (initDebug), else through the async manager for 3.4.11. Both paths
     * reach mLoaderCallback, which starts the preview. onErrorMsg calls this again to restart
     * scanning.
     */
    private fun initLoadOpenCV() {

        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync(
                        "3.4.11",
                        applicationContext,
                        mLoaderCallback
                    )
                } else {
                    // initDebug loaded synchronously, so no manager callback will come and the
                    // success status is delivered by hand.
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                }
            }

            override fun forbitPermissons() {
                finish()
            }
        }, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))

    }


    /**
     * 加载完毕模型 预启动tf
     */
    fun modelHaveDone() {
        // Opens the first model on the disk IO executor, keeping the file load off the calling
        // thread.
        AppExecutors.getInstance().diskIO().execute {

            if (!::tensorflowUtils.isInitialized) {
                tensorflowUtils = TensorflowUtils()
            }
            val modelDir = "${externalCacheDir?.absolutePath}${File.separator}vehicle_detect.pb"
            val tfModelStatus = tensorflowUtils.openSession(modelDir)
            LogUtil.d(
                "行驶证模型文件",
                "初始化结果为: $tfModelStatus  地址:$modelDir"
            )
        }


    }


    /**
     * Handles one frame end to end. Most early returns leave a hint on the camera view and wait
     * for a later frame. The finally block closes the session, clears isRuning and releases
     * sourceMat on every exit, so the caller must not use the Mat afterwards.
     */
    internal fun runMode(sourceMat: Mat) {
        isRuning = true
        try {


            // If the helper does not exist yet, this frame only creates it and is dropped.
            if (!::tensorflowUtils.isInitialized) {
                tensorflowUtils = TensorflowUtils()
                return
            }

            var modelDir = "${externalCacheDir?.absolutePath}${File.separator}vehicle_detect.pb"
            // Reopened for every frame, because the finally block and the switch to the second
            // model close it each time.
            var modelState = tensorflowUtils.openSession(modelDir)
            LogUtil.d(
                TAG,
                "第一个模型(行驶证检测)加载结果为:$modelState"
            )
            //截取矩形的区域
            val matResult = Mat(sourceMat, captRect)
            val bitmap =
                Bitmap.createBitmap(
                    matResult.width(), matResult.height(),
                    Bitmap.Config.ARGB_8888
                )
            Utils.matToBitmap(matResult, bitmap)

            // Both models receive this 400×280 image. The first model's coordinates are multiplied
            // back by 400 and 280 below.
            val scaleBitmap = Bitmap.createScaledBitmap(bitmap, 400, 280, true)

            val pix = BitmapUtils.bitmapToBase64(scaleBitmap)

            // Nine comma-separated numbers are expected: a confidence followed by four x,y pairs.
            val bResult = tensorflowUtils.runSession(pix, 4)

            //安照规矩切割数据
            val childs = bResult.split(",")

            LogUtil.d(TAG, "第一个模型返回的数据为:,$childs")

            //如果判定结果则直接退出
            if (childs.size != 9) {
                cameraview.setMsg(("未检测到证件"))
                LogUtil.d(TAG, "返回数据长度不够认为图片不规范,或者错误")
                return
            }


            // Confidence bands: below 0.80 means no card, and from 0.80 up to 0.99 asks the user
            // to hold still. Anything at or above 0.99 goes on. For example, 0.85 uploads a sample
            // and shows the hold-still hint, while 0.95 only shows the hint.
            if (childs[0].toFloat() < 0.80) {
                cameraview.setMsg(("未发现证件"))
                return
            }
            //当识别度小于0.90 时收集可疑数据
            if (childs[0].toFloat() < 0.99) {
                // Only scores strictly between 0.80 and 0.90 are uploaded, so exactly 0.80 shows
                // the hint with no sample.
                if (childs[0].toFloat() < 0.90 && childs[0].toFloat() > 0.80) {
                    upBadImgFile(sourceMat)
                }
                cameraview.setMsg(("请保持平稳"))
                return
            }
            //这里的个按照比例进行放大
            //计算边的端点 判断是否符合规范
            var value1 = MathUtils.pointToLineArea(
                childs[1].toFloat() * 400,
                childs[2].toFloat() * 280,
                childs[5].toFloat() * 400,
                childs[6].toFloat() * 280,
                childs[7].toFloat() * 400,
                childs[8].toFloat() * 280
            )

            // Both calls share points 1 and 4, so together they cover the quadrilateral split
            // along that diagonal. The points run top-left, top-right, bottom-left, bottom-right,
            // as the edge test below assumes.
            var value2 = MathUtils.pointToLineArea(
                childs[1].toFloat() * 400,
                childs[2].toFloat() * 280,
                childs[3].toFloat() * 400,
                childs[4].toFloat() * 280,
                childs[7].toFloat() * 400,
                childs[8].toFloat() * 280
            )

            //计算图片遮盖和图片标准规范比例值
            var area = (value1 + value2) / (400 * 280)
            // The sum is divided by the 112000-pixel image. For example, 67200 gives 0.60 and
            // passes, while 100800 gives 0.90 and asks the user to move back.
            LogUtil.d(TAG, "面积为$area")
            if (area > 0.80) {
                LogUtil.e(TAG, "图片面积占比不足$area")
                cameraview.setMsg(("请远离一点"))
                return

            }

            if (area < 0.55) {
                LogUtil.e(TAG, "图片面积占比不足$area")
                cameraview.setMsg(("请靠近一点"))
                return
            }
            //在图片内部为正常拍摄 过于靠近边缘认为缺角


            if (childs[1].toFloat() * 400 < 20 || childs[3].toFloat() * 400 > 380 || childs[5].toFloat() * 400 < 20 || childs[7].toFloat() * 400 > 380 ||
                childs[2].toFloat() * 280 < 10 || childs[4].toFloat() * 280 < 10 || childs[6].toFloat() * 280 > 270 || childs[8].toFloat() * 280 > 270
            ) {
                // Reached when a corner lies within 20 px of the left or right side, or within 10
                // px of the top or bottom. For example, a top-left x of 0.04 scales to 16 and
                // rejects the frame.
                LogUtil.e(TAG, "图片不完整有缺角")
                cameraview.setMsg(("请将行驶证全部放入框内"))
                return
            }


            //在模型问题之前进行模型关闭
            val closeState = tensorflowUtils.closeSession()
            // Only one session is open at a time: the detector is closed first, then the type
            // model opens on the same helper and reads the same scaled image.
            modelDir = "${externalCacheDir?.absolutePath}${File.separator}vehicle_which.pb"
            modelState = tensorflowUtils.openSession(modelDir)
            LogUtil.d(
                TAG,
                "第二个模型(类型检测)开启结果为 $modelState 面积为:$area 第一个模型关闭结果为 $closeState"
            )
            var results = tensorflowUtils.runSession(pix, 7)
            LogUtil.d(
                TAG,
                "第二个模型运行结果为 $results"
            )


            // One score per type; the first score above 0.999 wins. A result that is not four
            // values ends the frame silently, with no hint.
            val childList = results.split(",")

            if (childList.size != 4) {
                return
            }

            var indexType = -1
            for ((index, res) in childList.withIndex()) {
                if (res.toFloat() > 0.999) {
                    indexType = index
                    break
                }
            }
            // No score cleared 0.999, so scanning continues with the unknown-type hint.
            if (indexType == -1) {
                cameraview.setMsg(("未知类型"))
                return
            }
            // The frame is accepted from here. onErrorMsg's retry re-enables the preview through
            // initLoadOpenCV.
            cameraview.disableView()

            //获取 截图舞台
            val centerPreviewRect = BitmapUtils.getCenterPreviewRect(
                cameraview,
                ll_content_aplea,
                sourceMat
            )


            //目前仅仅是截取有用的地方
            val resultMat = Mat(sourceMat, centerPreviewRect)
            // The saved image uses the region from getCenterPreviewRect, not captRect. It is named
            // by the current time in milliseconds.
            val resultBitmap = Bitmap.createBitmap(
                resultMat.width(), resultMat.height(),
                Bitmap.Config.ARGB_8888
            )

            Utils.matToBitmap(resultMat, resultBitmap)
            val picName =
                BitmapUtils.saveFile(resultBitmap, "${System.currentTimeMillis()}.jpg")
            val isDem: String

            // Types 0 and 1 go to the presenter's getDrivingCar with a side label. Types 2 and 3
            // return JSON at once on the UI thread, which also finishes the activity.
            when (indexType) {
                0 -> {
                    isDem = "face"
                }
                1 -> {
                    isDem = "back"
                }
                2 -> {
                    val json = """{"config_str":"车子","imgPath":"$picName"}"""
                    runOnUiThread {
                        onSuccerData(json)
                    }
                    return
                }
                3 -> {
                    val json = """{"config_str":"白面","imgPath":"$picName"}"""
                    runOnUiThread {
                        onSuccerData(json)
                    }
                    return
                }
                else -> {
                    isDem = ""
                }
            }

            p.getDrivingCar(picName, isDem)
        } finally {
            tensorflowUtils.closeSession()
            isRuning = false
            sourceMat.release()
        }


    }


    /**
     * Region of each frame that runMode crops for the first model.
     */
    var captRect: Rect? = null

    /**
     * On SUCCESS it marks the camera permission granted and starts the preview. super receives
     * every status afterwards, including failures.
     */
    internal var mLoaderCallback: BaseLoaderCallback =
        object : BaseLoaderCallback(this) {
            override fun onManagerConnected(status: Int) {
                if (status == LoaderCallbackInterface.SUCCESS) {
                    Log.i(TAG, "开启预览")
                    cameraview.isFocusable = true
                    cameraview.setCameraPermissionGranted()
                    cameraview.enableView()
                }
                super.onManagerConnected(status)
            }
        }

    /**
     * 用于预览界面的设置
     */
    val matCallback: CameraBridgeViewBase.CvCameraViewListener2 =
        CarDrivingActivityMatCallbackClosure(
            this
        )


    /**
     * Passes the JSON to the global carDriving listener when one is set, and closes the screen in
     * either case.
     */
    fun onSuccerData(jsonData: String) {
        GarvoRixMax.carDriving?.onSuccess(jsonData)
        finish()
    }

    /**
     * The left button and close end the scan. The right button reloads OpenCV, which re-enables
     * the preview that runMode stopped.
     */
    fun onErrorMsg(errorString: String) {
        DialogUtils.showTokenInvalid(
            context,
            "错误",
            errorString,
            object : DialogUtils.OnClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onGightClick() {
                    initLoadOpenCV()
                    //返回 重新扫描
                }

                override fun onClose() {
                    finish()
                }

            })


    }


    /**
     * 保存可疑图片到本地 并且进行上传服务器
     */
    private fun upBadImgFile(sourceMat: Mat) {
        // The count rises before the upload and drops back only on failure. At most one sample is
        // in flight, and after one success this screen sends no more.
        if (collectNumber >= 1) {
            return
        }
        //上传可疑文件图片资源
        collectNumber++
        //获取 截图舞台
        val centerPreviewRect = BitmapUtils.getCenterPreviewRect(
            cameraview,
            ll_content_aplea,
            sourceMat
        )

        //目前仅仅是截取有用的地方
        val resultMat = Mat(sourceMat, centerPreviewRect)
        val resultBitmap = Bitmap.createBitmap(
            resultMat.width(), resultMat.height(),
            Bitmap.Config.ARGB_8888
        )

        Utils.matToBitmap(resultMat, resultBitmap)
        val picName = BitmapUtils.saveFile(resultBitmap, "car_driving_bad.jpg")
        val file = File(picName)


        AliOssUtils.uploader.upImgOssFile(
            file,
            "carDriving"
        ) {//上传失败时回退计数
            if (!it) {
                // The post-decrement tests the old value. From 1 it checks 1 < 0, the field has
                // already fallen to 0, and that 0 is written back.
                collectNumber = if (collectNumber-- < 0) {
                    0
                } else {
                    collectNumber
                }
            }
        }
    }

}
