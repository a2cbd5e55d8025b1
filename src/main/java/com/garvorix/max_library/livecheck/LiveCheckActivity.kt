/*
 * Runs a camera liveness check. After camera and storage permissions are granted, OpenCV is loaded
 * and its loader callback enables the camera view, which reports frames to matCallbackWeak.
 * requestMatResult first runs a face-detection model on a centered crop of each frame. When the
 * face is found and sized right, it runs a keypoint model to measure how far the mouth opens. Open
 * and close counts build up across frames, and once enough are seen verifySuccess sends the face
 * image to the presenter. The presenter's result is handled by the deduction or authentication
 * callbacks, which either open SuccessActivity or show a retry dialog.
 */
package com.garvorix.max_library.livecheck

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.common.SuccessActivity
import com.garvorix.max_library.util.AliOssUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.view.dialog.MsgShargooDialog
import java.io.File
import kotlinx.android.synthetic.main.activity_live_check.*
import org.json.JSONObject
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Rect

/**
 * Holds the per-frame state that requestMatResult builds and clears. The bitmaps and Mat are
 * recycled in its finally block, so none of them outlives a single frame.
 */
class LiveCheckActivity :
    BaseActivity<PLiveCheck>() {
    /**
     * 嘴巴必须张开两次
     */
    var mouthOpen = 0

    /**
     * 是否进入判断嘴巴阶段，人脸成功后进入
     */
    @Volatile
    var isChackMouth = false
    internal var isCapture = false // 是否点击拍摄按钮
    /**
     * Together with mouthOpen, this count is only ever incremented in the code shown, so it
     * carries over from frame to frame; success needs at least two open frames and one closed
     * frame.
     */
    var mouthClose = 0 //闭嘴次数
    /**
     * Reset to zero each time the permission callback in initLoadOpenCV runs.
     */
    internal var frame_index = 0

    /**
     * 正脸保存的图片
     */
    var bitmap: Bitmap? = null
    var mouthBitmap: Bitmap? = null /// 保存嘴部截图数据
    var mouthImg: Bitmap? = null /// 压缩
    var newMinImg: Bitmap? = null ///小图采样
    @Volatile
    var collectNumber = 0 // 收集错误数据数量
    @Volatile
    var isChackFace = false // 是否可以检测人脸
    private var name: String? = ""
    private var idno: String? = ""
    /**
     * Crop of the current frame to previewRect; the face box from the detection model is cut out
     * of this Mat, not out of the full frame.
     */
    var saveMat: Mat? = null //保存的opencv图片格式

    /**
     * Cancelled in onDestroy and replaced by startTime, so at most one timeout runs from this
     * field.
     */
    private var tiemOut: CountDownTimer? = null // 超时倒计时
    internal var downAnmit: CountDownTimer? = null // 开始前的倒计时动画
    internal var modeIsDone = false
    /**
     * Computed on the first frame only and then reused for every later frame, so the crop assumes
     * the frame size stays the same.
     */
    var previewRect: Rect? = null //保存图片范围，从相机上截取出的矩形位置
    internal val TAG = "LiveCheckActivity=="
    override fun newP(): PLiveCheck {
        return PLiveCheck()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_check
    }

    /**
     * Releases the camera and cancels both timers so that no callback reaches the views after
     * destruction, then shuts down the network executor.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (cameraview != null) {
            cameraview.disableView()
            cameraview.releaseCamera()
        }
        if (tiemOut != null) {
            tiemOut!!.cancel()
            tiemOut = null
        }
        if (downAnmit != null) {
            downAnmit!!.cancel()
            downAnmit = null
        }
        Log.i(TAG, "页面被销毁了")
        AppExecutors.getInstance().shutdownNetWork()
    }

    override fun initData(savedInstanceState: Bundle?) {
        name = intent.getStringExtra("name")
        idno = intent.getStringExtra("idno")
        text_close.setOnClickListener { finish() }
        // The timeout starts at once, before the permission request finishes.
        startTime()
        initLoadOpenCV()
        btn_capat.setOnClickListener { isCapture = true }
        // Asks the presenter for the model named here; modelHaveDone only sets modeIsDone, which
        // nothing in this class reads.
        p.getModel("live_detection_sdk")
        cameraview.setCvCameraViewListener(matCallbackWeak)
    }

    /**
     * 模型人脸检测模型下载完毕
     */
    fun modelHaveDone() {
        modeIsDone = true
    }

    /**
     * 启动倒计时3-1
     */
    private fun startcountDownAnmit() {
        tv_countdown.visibility = View.VISIBLE
        tv_aplea.visibility = View.VISIBLE
        // Each tick shows whole seconds by integer division, so 2600 ms left shows "2"; when it
        // finishes the overlay is hidden.
        downAnmit = startDonwTime(3.5f) { time: Long, isFinish: Boolean ->
            if (isFinish) {
                tv_countdown.visibility = View.GONE
                tv_aplea.visibility = View.GONE
                downAnmit?.cancel()
            } else {
                tv_countdown.text = (time / 1000).toString()
            }
        }
    }

    internal fun startTime() {
        // Cancels any running timeout first, so a retry from a dialog does not leave two timers
        // running.
        tiemOut?.cancel()
        tiemOut = startDonwTime(120f, LiveCheckActivityStartTimeClosure(this))
    }

    internal fun initLoadOpenCV() {
        // On grant, initDebug tries the bundled OpenCV libraries; if they are missing it falls
        // back to async loading through the manager. Otherwise the callback is called directly
        // with SUCCESS, so in both cases the camera is enabled by the same code. If permission is
        // denied the activity finishes.
        requestPermissionsBase({
            if (!OpenCVLoader.initDebug()) {
                LogUtil.d(TAG, "初始化opencv")
                OpenCVLoader.initAsync(
                    "3.4.11",
                    applicationContext,
                    mLoaderCallbackWeak
                )
            } else {
                LogUtil.d(TAG, "再次启动opencv")
                mLoaderCallbackWeak.onManagerConnected(LoaderCallbackInterface.SUCCESS)
            }
            frame_index = 0
            startcountDownAnmit()
        }, {
            finish()
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private val mLoaderCallbackWeak: BaseLoaderCallback =
        object : BaseLoaderCallback(this) {
            override fun onManagerConnected(status: Int) {
                // The camera view is enabled only on SUCCESS; the base class still gets every
                // status.
                if (status == LoaderCallbackInterface.SUCCESS) {
                    cameraview.setFocusable(true)
                    cameraview.setCameraPermissionGranted()
                    cameraview.enableView()
                }
                super.onManagerConnected(status)
            }
        }
    private val matCallbackWeak = LiveCheckActivityMatCallbackWeakClosure(this)
    var tensorflowUtils = TensorflowUtils()
    /**
     * A blank or null name selects the deduction flow and shows a loading state, which
     * deductionSuccess later ends with stopLoading; otherwise real-name auth runs and needs idno
     * to be non-null.
     */
    fun verifySuccess(image: Bitmap) {
        LogUtil.i(TAG, "活体检测通过！")
        cameraview.disableView()
        if (name.isNullOrBlank()) { // 抵扣活体结果
            showLoading()
            p?.deductionFace(image)
        } else { //新活体
            p?.realAuth(image, idno!!, name!!)
        }
    }

    /**
     * 抵扣错误后回调
     * @param error
     */
    fun deductionError(error: String) {
        // Retry calls initLoadOpenCV again, which re-enables the camera and replays the countdown,
        // and it also restarts the timeout.
        MsgShargooDialog.MsgBuild(this)
            .setCancelable_2(false)
            .setTitle_2("扣费失败")
            .setYesListener("重试") { //重新打开相机
                initLoadOpenCV()
                startTime()
            }
            .setCancelListener { finish() }
            .show()
    }

    /**
     * 抵扣结果成功回调
     * @param json
     */
    fun deductionSuccess(image: Bitmap, json: String) {
        stopLoading()
        val bean =
            Gson().fromJson(json, DeductionResDataBean::class.java)
        // On success the face is saved to a file named with the current time, and its path is
        // passed to SuccessActivity as JSON with image and success keys.
        if (bean.success) {
            imageFacePath = BitmapUtils.saveFile(image, "facr_" + System.currentTimeMillis() + ".jpg")
            val jsonObject = JSONObject()
            jsonObject.put("image", imageFacePath)
            jsonObject.put("success", true)
            val s = jsonObject.toString()
            SuccessActivity.open(
                0,
                "活体检测",
                "检测成功",
                "恭喜你,完成了活体检测",
                s
            )
            finish()
        } else {
            MsgShargooDialog.MsgBuild(this)
                .setCancelable_2(false)
                .setTitle_2(bean.message)
                .setYesListener("重试") { //重新打开相机
                    initLoadOpenCV()
                    startTime()
                }
                .setCancelListener { finish() }
                .show()
        }
    }

    /**
     * 实名时候身份验证错误
     * @param code  身份验证
     */
    fun idAndFaceError(code: Int, message: String) {
        // Every button closes this screen; the right button also starts ID verification. The code
        // argument is not read.
        DialogUtils.showTokenInvalid(context, "身份认证失败", message, object : DialogUtils.OnClickListener{
            override fun onLeftClick() {
                finish()
            }

            override fun onGightClick() {
                finish()
                GarvoRixMax.startIdVerify()
            }

            override fun onClose() {
                finish()
            }
        })
    }

    private var imageFacePath = ""

    /**
     * 实名认证成功后返回
     * @param image
     */
    fun authSuccess(image: Bitmap) {
        // Same result JSON as the deduction flow, plus name and idNo, so the caller of
        // SuccessActivity can tell which identity was verified.
        val json = JSONObject()
        imageFacePath = BitmapUtils.saveFile(image, "facr_" + System.currentTimeMillis() + ".jpg")
        json.put("image", imageFacePath)
        json.put("success", true)
        json.put("name", name)
        json.put("idNo", idno)
        val s = json.toString()
        SuccessActivity.open(
            0,
            "身份认证",
            "认证成功",
            "恭喜你,完成了身份认证",
            s
        )
        finish()
    }

    internal fun requestMatResult(mat: Mat) {
        val currentTimeMillis = System.currentTimeMillis()
        // Every return below still runs the finally block, which recycles all frame bitmaps,
        // closes the model session and clears both check flags.
        try {
            //初始化人脸检测模型
            val detectionModelPath =
                externalCacheDir?.absolutePath + File.separator + "face_detect.pb"
            LogUtil.d(TAG, "初始化人脸检测模型地址: $detectionModelPath")
            // The detection model is opened again on every frame, because the finally block always
            // closes the session.
            val inittFace = tensorflowUtils.openSession(detectionModelPath)
            LogUtil.d(TAG, "初始化人脸检测模型结果: $inittFace ")
            if (previewRect == null) {
                previewRect =
                    BitmapUtils.getCenterPreviewRect(cameraview, roundView, mat)
            }
            val width = previewRect!!.width
            bitmap = Bitmap.createBitmap(
                width,
                previewRect!!.height,
                Bitmap.Config.ARGB_8888
            )
            saveMat = Mat(mat, previewRect)
            Utils.matToBitmap(saveMat, bitmap)
            newMinImg = Bitmap.createScaledBitmap(bitmap!!, 256, 256, true)
            val faceData = BitmapUtils.bitmapToBase64(newMinImg)
            // The detection result must be five comma-separated floats. Index 0 is the face score,
            // and indices 1 to 4 are left, top, width and height as fractions of previewRect.
            val res = tensorflowUtils.runSession(faceData, 5)
            val ret = res.split(",")
            LogUtil.d(TAG, "接收到的数据为: $res")
            if (ret.size != 5) {
                LogUtil.d(TAG, "返回数据格式不正确")
                return
            }
            val predictions = FloatArray(ret.size)
            for (i in ret.indices) {
                predictions[i] = ret[i].toFloat()
            }
            // Scores below 0.95 are rejected. Only scores strictly between 0.75 and 0.85 are sent
            // to upBadImgFile, so 0.8 is uploaded while 0.5 and 0.9 are not.
            if (predictions[0] < 0.95) { //未发现人脸
                LogUtil.d(TAG, "未发现人脸")
                roundView.msg = "未检测到人脸"
                //上传错误的图片并收集
                if (predictions[0] < 0.85 && predictions[0] > 0.75) { //只收集高分但无法判断的上传
                    upBadImgFile(mat)
                }
                return
            }
            // Too far when both width and height fractions are under 0.5, too close when either
            // one is over 0.7. For example 0.6 by 0.6 passes, 0.4 by 0.45 asks to come closer, and
            // 0.75 by 0.6 asks to move back.
            if (predictions[3] < 0.5 && predictions[4] < 0.5) { //面部占比不够
                LogUtil.d(TAG, "脸部占比不够")
                roundView.msg = "请靠近一点"
                return
            } else if (predictions[3] > 0.7 || predictions[4] > 0.7) {
                LogUtil.d(TAG, "太靠前了")
                roundView.msg = "请远离一点"
                return
            }
            //人脸占比成功，开启关键点检测
            isChackMouth = true
            isChackFace = false
            //关闭上一个模型
            val isClose = tensorflowUtils.closeSession()
            roundView.msg = "请缓慢张嘴"
            val faceKeyPointdPath =
                externalCacheDir?.absolutePath + File.separator + "face_keypoint.pb"
            val isInitFaceMouth = tensorflowUtils.openSession(faceKeyPointdPath)
            LogUtil.d(
                TAG,
                "初始化脸部关键点模型地址: $faceKeyPointdPath  结果为:$isInitFaceMouth  上个模型的关闭情况$isClose"
            )
            if (isInitFaceMouth != 0) {
                LogUtil.d(TAG, "脸部关键点模型初始化失败: $isInitFaceMouth")
                isChackMouth = false
                return
            }
            // Scales the fractions to pixels. With a 400 by 400 previewRect and values 0.2, 0.25,
            // 0.6, 0.6 this gives left 80, top 100 and a 240 by 240 box. Since 80+240=320 fits
            // within 400, that box is kept.
            val left = predictions[1] * previewRect!!.width
            val top = predictions[2] * previewRect!!.height
            val widthF = predictions[3] * previewRect!!.width
            val heightF = predictions[4] * previewRect!!.height
            if (left + widthF > saveMat!!.width() || top + heightF > saveMat!!.height()
            ) { //如果截取区域超出原图区域，那么则认为这帧不合格
                LogUtil.d(TAG, "截取区域超出原图区域,认为这帧不合格")
                return
            }

            val faceRect = Rect(left.toInt(), top.toInt(), widthF.toInt(), heightF.toInt())
            mouthBitmap = Bitmap.createBitmap(
                faceRect.width,
                faceRect.height,
                Bitmap.Config.ARGB_8888
            )
            Utils.matToBitmap(Mat(saveMat, faceRect), mouthBitmap)
            mouthImg = Bitmap.createScaledBitmap(mouthBitmap!!, 128, 128, true)
            val faceMouthData = BitmapUtils.bitmapToBase64(mouthImg)
            // The keypoint model takes the face box scaled to 128 by 128 and must return exactly
            // 24 floats.
            val mouthRes = tensorflowUtils.runSession(faceMouthData, 6)
            LogUtil.d(TAG, "脸部关键点结果: $mouthRes")
            val mouthArr = mouthRes.split(",")
            if (mouthArr.size != 24) {
                LogUtil.d(TAG, "脸部关键点结果不符合: $mouthRes")
                return
            }
            val mouthData = FloatArray(mouthArr.size)
            for (i in mouthArr.indices) {
                mouthData[i] = mouthArr[i].toFloat()
            }
            //开始判断张开的大小
            val mouthOpenSize = (mouthData[19] - mouthData[23]) / (mouthData[20] - mouthData[16])
            if (mouthOpenSize > 0.52) {
                mouthOpen++
            }
            if (mouthOpenSize < 0.45) {
                mouthClose++
            }
            LogUtil.d(
                TAG,
                "嘴巴张开幅度为: " + mouthOpenSize + "  张开次数为: " + mouthOpen + "  闭嘴次数为:" + mouthClose
            )
            if (mouthOpen >= 2 && mouthClose >= 1) {
                cameraview.disableView()
                // Copies the bitmap because the finally block recycles bitmap before the presenter
                // uses the image.
                val bitmap2 = bitmap!!.copy(Bitmap.Config.ARGB_8888, true)
                verifySuccess(bitmap2)
            }
            val b = System.currentTimeMillis() - currentTimeMillis
            LogUtil.e(TAG, "本次运行耗时: " + b / 1000 + " 秒 " + b + " 毫秒")

        } finally {
            if (mouthImg != null) {
                mouthImg!!.recycle()
                mouthImg = null
            }
            if (mouthBitmap != null) {
                mouthBitmap!!.recycle()
                mouthBitmap = null
            }
            if (newMinImg != null) {
                newMinImg!!.recycle()
                newMinImg = null
            }
            if (bitmap != null) {
                bitmap!!.recycle()
                bitmap = null
            }
            if (saveMat != null) {
                saveMat!!.release()
                saveMat = null
            }
            tensorflowUtils.closeSession()
            LogUtil.d(TAG, "页面finally代码块")
            isChackFace = false
            isChackMouth = false
            LogUtil.d(TAG, "资源释放完毕")
        }
    }

    /**
     * 上传错误的bad图片
     * @param mat
     */
    private fun upBadImgFile(mat: Mat) {
        // Allows one upload. A failed upload lowers the count again so that a later frame can try
        // once more.
        if (collectNumber >= 1) {
            return
        }
        collectNumber += 1
        // Saves the detection crop, which is still available here because recycling only happens
        // in requestMatResult's finally block; the mat argument is not used.
        val path = BitmapUtils.saveFile(bitmap, "face_bad.jpg")
        AliOssUtils.upImgOssFile(File(path), "living") { isComple -> if (!isComple) { //上传失败
                val previous = collectNumber
                collectNumber = previous - 1
                if (previous < 0) {
                    collectNumber = 0
                }
            }
        }
    }
}
