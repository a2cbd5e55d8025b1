/*
 * Drives a camera screen that captures both sides of an identity card. Once permissions are
 * granted, OpenCV is loaded and the camera view enabled, while a TensorFlow session opens on a
 * background thread from the model path given to modelHaveDone. Each frame passed to runMode is
 * cropped, scaled and scored; frames scoring highest at index 3, and later at index 4, are saved
 * as front and back if checkBorder passes and the crop is not blurry. Both images then go to the
 * presenter, whose replies reach succerData, which merges them into currentData and reports JSON.
 * The volatile flags and path strings are shared between the frame thread and the UI thread and
 * decide which side is being captured.
 */
package com.garvorix.max_library.idcard

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AliOssUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import java.io.File
import kotlinx.android.synthetic.main.activity_id_card.*
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Rect

/**
 * initData registers the frame listener, asks the presenter for the model named idcard_ocr_sdk and
 * starts the permission and OpenCV chain, so the camera and the model become ready independently
 * and in either order.
 */
class IdCardActivity : BaseActivity<PIdCard>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_id_card
    }

    override fun newP(): PIdCard {
        return PIdCard()
    }

    override fun initData(savedInstanceState: Bundle?) {
        camera.setCvCameraViewListener(cvCameraViewListener)
        p.getModel("idcard_ocr_sdk")
        iv_close.setOnClickListener { finish() }
        initLoadOpenCV()
    }

    val TAG: String = "IdCardActivity"


    /**
     * Replaced by a new set on every startAnimation call.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * 是否脸面像还是国徽面，
     */
    @Volatile
    var isFace = true

    /**
     * 日志采集中，负样本正面不会采集了
     */
    @Volatile
    var collectNumberFront = 0

    /**
     * 日志采集中，负样本反面不会采集了
     */
    @Volatile
    var collectNumberBack = 0

    /**
     * 掩码层裁剪选择框。裁剪的宽高和透视窗口一直，所以设置了一次改了都只改这里
     */
    internal lateinit var rectidcard: Rect

    /**
     * 导入model是否加载完毕
     */
    internal var modeIsDone = false

    /**
     * 保存图片时使用的裁剪框
     */
    internal lateinit var saveidcard: Rect

    var frame_index: Int = 0

    /**
     * 保存的人面像，国徽面像的bitmap引用。
     */
    var renxiangBitmap: Bitmap? = null
    /**
     * Both bitmaps must be non-null before runMode sends them to the presenter; retry does not
     * clear them, the next capture overwrites them.
     */
    var guohuiBitmap: Bitmap? = null

    /**
     * 保存下来的人面像，国徽面像的图片路径引用。
     */
    @Volatile
    var renxiangALL = ""

    /**
     * An empty path means that side is not captured yet; runMode saves a side only while its path
     * is empty, so each side is saved once until the retry button clears both.
     */
    @Volatile
    var guohuiAll = ""

    /**
     * Set from the code passed to modelHaveDone, on the loader thread, before the session opens.
     */
    internal var modelCode = ""

    /**
     * 动画是否正在跑动
     */
    @Volatile
    var isAnimatRunning = false

    /**
     * The camera is stopped only if the layout still holds it, and the session is closed only if
     * modelHaveDone already created TensorflowUtils; a load still running closes its own session
     * through the isDestroyed check.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != findViewById<JavaCameraView>(R.id.camera)) {
            camera.disableView()
            camera.releaseCamera()
        }
        if (::tensorflowUtils.isInitialized) {
            val closeSession = tensorflowUtils.closeSession()
            LogUtil.d(TAG, "释放模型资源" + closeSession)
        }
    }

    /**
     * Created on the loader thread in modelHaveDone; runMode calls runSession on it directly, and
     * reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var tensorflowUtils: TensorflowUtils

    /**
     * Runs from initData and again from the retry button; camera and both storage permissions are
     * requested together, and forbitPermissons closes the screen.
     */
    private fun initLoadOpenCV() {
        requestPermissionsBase(
                object : PermissionsUtils.IPermissionsResult {
                    override fun passPermissons() {
                        //开启摄像头预览
                        Log.i(TAG, "开启预览")
                        // initDebug tries the OpenCV libraries bundled with the app; only when
                        // that fails is the asynchronous manager load used, otherwise the callback
                        // is called directly with SUCCESS.
                        if (!OpenCVLoader.initDebug()) {
                            OpenCVLoader.initAsync("3.4.11",
                                    applicationContext, mLoaderCallback)
                        } else {
                            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                        }
                    }

                    override fun forbitPermissons() {
                        finish()
                    }
                }, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    /**
     * Only SUCCESS enables the camera; any other status is ignored, so the preview stays off.
     */
    private val mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {
                    super.onManagerConnected(status)
                    camera.setFocusable(true)
                    camera.setCameraPermissionGranted()
                    camera.enableView()
                }
            }
        }
    }

    /**
     * Built once with this activity and registered on the camera in initData.
     */
    private val cvCameraViewListener = IdCardActivityCvCameraViewListenerClosure(this)

    /**
     * Both path?.let and the isNullOrEmpty check end the call early, so a null or empty path
     * leaves modeIsDone false.
     */
    fun modelHaveDone(path: String?, code: String) {
        path?.let {
            if (path.isNullOrEmpty()) return
            AppExecutors.getInstance().networkIO().execute {
                LogUtil.d(TAG, "回调了加载模型子线程")
                modelCode = code
                LogUtil.i(TAG, "开始加载身份证模型～")
                val startModeLoading = System.currentTimeMillis()
                if (!::tensorflowUtils.isInitialized) {
                    tensorflowUtils = TensorflowUtils()
                }
                val openSession = tensorflowUtils.openSession(path)
                // The activity may have been destroyed while the session was opening, after
                // onDestroy already ran, so the session is closed here as well.
                if (isDestroyed) {
                    tensorflowUtils.closeSession()
                }
                val loadingMesend = System.currentTimeMillis()
                LogUtil.i(TAG, "加载模型结束～$openSession,耗时${(loadingMesend - startModeLoading) / 1000}s$code")
                modeIsDone = true
            }
            LogUtil.d(TAG, "回调了加载模型$path")
        }
    }

    /**
     * 开始给识别出的身份证匹配指定模板。
     */
    fun runMode(dst: Mat) {
        // The crop rectangles come from the first frame and are reused; they are recomputed only
        // while uninitialized or while a checked size is zero or negative. rectidcard follows
        // iv_round and feeds the model, saveidcard follows iv_round_alpha and is the saved image.
        if (!::rectidcard.isInitialized || !::saveidcard.isInitialized || rectidcard.width <= 0 || rectidcard.height <= 0 || saveidcard.height <= 0) {
            rectidcard = BitmapUtils.getCenterPreviewRect(findViewById(R.id.camera),
                    iv_round, dst)
            saveidcard = BitmapUtils.getCenterPreviewRect(findViewById(R.id.camera),
                    iv_round_alpha, dst)
        }

        //图片裁剪模拟终端拍照压缩
        val mat = Mat(dst, rectidcard)
        // The bitmap takes the crop's exact width and height because matToBitmap needs matching
        // sizes; Mat(dst, rect) is a view into dst, so the rectangle must lie inside the frame.
        val bitmap =
            Bitmap.createBitmap(rectidcard.width, rectidcard.height, Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(mat, bitmap)
        //转换bitmap
        val scaleBitmap = Bitmap.createScaledBitmap(bitmap, 400, 240, true)

        // The crop is scaled to 400x240 and sent Base64-encoded; the reply must split into exactly
        // 13 entries, where the first five are class scores and entries 5 to 12 go to checkBorder.
        // Any other count drops the frame.
        var str = tensorflowUtils.runSession(BitmapUtils.bitmapToBase64(scaleBitmap), 0)
        LogUtil.d(TAG, "身份证返回的数据为:$str")
        val list =
            str.split(",").also {
                if (it.size != 13) {
                    LogUtil.d(TAG, "返回数据长度不够认为数据不规范:$str")
                    return
                }
            }
        // Example: scores 0.01,0.02,0.05,0.90,0.02 peak at index 3, the front case. indexOf
        // matches the string, so with equal scores the first index wins; each entry must parse as
        // a float or toFloat throws.
        val list1 = list.subList(0, 5)
        val maxOrNull = list1.maxByOrNull { it.toFloat() }
        LogUtil.d(TAG, "条件满足条件为:$list1  " + maxOrNull + " 第几位满足：" + list1.indexOf(maxOrNull))
        // Indices 0 to 2 take no action.
        when (list1.indexOf(maxOrNull)) {
            3 -> {
                //正面，背面正样本图片采集不过oss服务器了
                if (checkBorder(list, dst) && renxiangALL.isEmpty()) {
                    //正面
                    val saveBitmap: Bitmap =
                        Bitmap.createBitmap(
                            saveidcard.width,
                            saveidcard.height,
                            Bitmap.Config.ARGB_8888
                        )
                    // A blurry save is dropped while renxiangALL stays empty, so a later frame can
                    // still capture the front.
                    Utils.matToBitmap(Mat(dst, saveidcard), saveBitmap)
                    if (BitmapUtils().checkImagVague(saveBitmap)) {
                        LogUtil.d("TAG", "图片模糊")
                        return
                    }
                    renxiangBitmap = saveBitmap
                    val renxiangPath =
                        BitmapUtils.saveFile(saveBitmap, System.currentTimeMillis().toString() + "_all.jpg")
                    renxiangALL = renxiangPath
                    LogUtil.d(TAG, "保存的值为正面:$list")
                    runOnUiThread {
                        startAnimation(iv_id_fount)
                        switchToGuohui()
                        iv_id_fount.setImageBitmap(saveBitmap)
                    }
                    // Blocks the calling thread for 2 seconds before isFace turns false, so
                    // back-side matches are ignored until the front thumbnail has been shown.
                    Thread.sleep(2000)
                    frame_index = 0
                    isFace = false
                }

            }
            // The back side is accepted only after the front capture has set isFace to false.
            4 -> {
                //反面
                if (isFace) return
                if (checkBorder(list, dst) && guohuiAll.isEmpty()) {
                    val saveBitmap: Bitmap =
                        Bitmap.createBitmap(
                            saveidcard.width,
                            saveidcard.height,
                            Bitmap.Config.ARGB_8888
                        )
                    Utils.matToBitmap(Mat(dst, saveidcard), saveBitmap)
                    LogUtil.d(TAG, "保存的值为反面:$list")
                    if (BitmapUtils().checkImagVague(saveBitmap)) {
                        LogUtil.d("TAG", "图片模糊")
                        return
                    }
                    guohuiBitmap = saveBitmap
                    val guohuiPath =
                        BitmapUtils.saveFile(saveBitmap, System.currentTimeMillis().toString() + "_all.jpg")
                    guohuiAll = guohuiPath
                    // The camera is disabled once the back image exists.
                    runOnUiThread {
                        iv_id_break.setImageBitmap(saveBitmap)
                        camera.disableView()
                    }
                    Thread.sleep(500)
                    // Paths and bitmaps are checked again before both go to the presenter, tagged
                    // 0 for front and 1 for back; succerData reads the same tags.
                    if (renxiangALL.isEmpty() || guohuiAll.isEmpty()) return
                    if (null == renxiangBitmap || null == guohuiBitmap) return
                    p.getCardMsg(renxiangBitmap!!, "0")
                    p.getCardMsg(guohuiBitmap!!, "1")
                    showLoading()
                }
            }
        }
    }

    /**
     * 采样图片到文件
     */
    private fun upBadImgFile(mat: Mat) {
        // Saves at most one failing frame per side: the current side's counter goes from 0 to 1 on
        // its first save and later calls for that side return. The counters are never reset, even
        // on retry, and fixed file names mean a save would overwrite the earlier file.
        if (collectNumberFront < 1 || collectNumberBack < 1) {
            val badBitmap = Bitmap.createBitmap(
                saveidcard.width,
                saveidcard.height, Bitmap.Config.ARGB_8888
            )
            Utils.matToBitmap(Mat(mat, saveidcard), badBitmap)
            val badMatPath = if (isFace) {
                if (collectNumberFront < 1) {
                    collectNumberFront++
                    BitmapUtils.saveFile(badBitmap, "idcard_front.jpg")
                } else {
                    return
                }
            } else {
                if (collectNumberBack < 1) {
                    collectNumberBack++
                    BitmapUtils.saveFile(badBitmap, "idcard_back.jpg")
                } else {
                    return
                }
            }
            // The upload result is only logged; the counter has already risen, so a failed upload
            // is not repeated.
            AliOssUtils
                .upImgOssFile(File(badMatPath), "idCard"
                ) { isSuccess ->
                        LogUtil.d(TAG, "负样本采集$isSuccess")
                    }
        }
    }

    /**
     * Touches views, so runMode calls it inside runOnUiThread.
     */
    fun switchToGuohui() {
        //切换到国徽面像
        iv_guohui.visibility = View.VISIBLE
        iv_renxiang.visibility = View.GONE
        tv_msg_text.text = "请将身份证反面与边框对齐"
    }

    var isFrontSuccer = false

    var isBackSuccer = false

    var currentData: DataBean = DataBean()

    /**
     * 数据回传之后
     */
    fun succerData(img: Bitmap, res: IdCardResultBean, type: String) {
        // Called once per presenter reply; a failed reply shows the error dialog and returns,
        // leaving fields from the other side untouched.
        if (!res.success) {
            stopLoading()
            var showErrorDialog = DialogUtils.showErrorDialog(
                context,
                0,
                "身份证识别错误",
                res.message,
                "重新采集",
                object : DialogUtils.OnClickListener {
                    // Clears both paths and success flags so runMode captures both sides again,
                    // then reruns initLoadOpenCV to enable the camera disabled after the back
                    // capture; currentData and the sample counters keep their values.
                    override fun onLeftClick() {
                        //重新采集图片在重来就好
                        renxiangALL = ""
                        guohuiAll = ""
                        isFace = true
                        isFrontSuccer = false
                        isBackSuccer = false
                        iv_renxiang.visibility = View.VISIBLE
                        iv_guohui.visibility = View.GONE
                        tv_msg_text.text = "请将身份证正面与边框对齐"
                        initLoadOpenCV()
                    }

                    override fun onClose() {
                        finish()
                    }

                    override fun onGightClick() {
                    }
                })
            // Cancelling the dialog also closes the screen, like onClose.
            showErrorDialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialog: DialogInterface?) {
                    finish()
                }

            })
            return
        }
        // Type 0 fills the front fields and type 1 the back fields; any other type changes
        // nothing.
        when (type) {
            "0" -> {
                isFrontSuccer = true
                currentData.id_no = res.data.id_no
                currentData.name = res.data.name
                currentData.address = res.data.address
                currentData.gender = res.data.gender
                currentData.race = res.data.race
                currentData.birth = res.data.birth
            }
            "1" -> {
                isBackSuccer = true
                currentData.valid_date = res.data.valid_date
                currentData.issued_by = res.data.issued_by
            }
        }
        Log.d(TAG, "成功了人面像为${isFrontSuccer}国徽像为:$isBackSuccer")
        // Replies may arrive in either order. Example: front succeeds first, so only isFrontSuccer
        // is true and nothing is sent; when the back then succeeds, the JSON of currentData goes
        // to GarvoRixMax.idcard if it is set, and the screen closes either way.
        if (isFrontSuccer && isBackSuccer) {
            stopLoading()
            val fromJson = Gson().toJson(currentData)
            GarvoRixMax.idcard?.let {
                it.onSuccess(fromJson)
            }
            finish() //关闭页面
        }
    }

    /**
     * 开始缩放动画
     */
    fun startAnimation(view: View) {
        // Each call builds a new set. The view starts shifted by the gap between its top and left
        // edges and iv_round's centre, scaled by iv_round's size over its own, and returns to its
        // layout position at full size over 1000 ms. Example: iv_round 600 px wide and the view
        // 200 px wide start scaleX at 3.
        animatorSet = AnimatorSet()
        val translationY =
            ObjectAnimator.ofFloat(
                view,
                "translationY",
                -view.top.toFloat() + iv_round.top + iv_round.height / 2,
                0f
            )
        val translationX =
            ObjectAnimator.ofFloat(
                view,
                "translationX",
                -view.left.toFloat() + iv_round.left + iv_round.width / 2,
                0f
            )
        val scaleY =
            ObjectAnimator.ofFloat(view, "scaleY", iv_round.height.toFloat() / view.height, 1f)
        val scaleX =
            ObjectAnimator.ofFloat(view, "scaleX", iv_round.width.toFloat() / view.width, 1f)
        animatorSet!!.playTogether(translationY, translationX, scaleX, scaleY)
        animatorSet!!.setDuration(1000)
        animatorSet!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                // The flag is true from animation start until it ends.
                isAnimatRunning = true
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                isAnimatRunning = false
            }
        })
        animatorSet!!.start()

    }

    /**
     * Entries 5, 8 and 9 must exceed 0.1, entry 6 must lie between 0.1 and 0.9, and entries 7, 10,
     * 11 and 12 between 0.8 and 0.9, all bounds exclusive. Example: 0.85 passes for entry 7, 0.95
     * fails. A failing frame is also passed to upBadImgFile.
     */
    private fun checkBorder(list: List<String>, mat: Mat): Boolean {
        if (list[5].toFloat() > 0.1 &&
            list[6].toFloat() > 0.1 && list[6].toFloat() < 0.9 &&
            list[7].toFloat() > 0.8 && list[7].toFloat() < 0.9 &&
            list[8].toFloat() > 0.1 &&
            list[9].toFloat() > 0.1 &&
            list[10].toFloat() > 0.8 && list[10].toFloat() < 0.9 &&
            list[11].toFloat() > 0.8 && list[11].toFloat() < 0.9 &&
            list[12].toFloat() > 0.8 && list[12].toFloat() < 0.9
        ) {
            return true
        } else {
            upBadImgFile(mat)
            return false
        }
    }

}
