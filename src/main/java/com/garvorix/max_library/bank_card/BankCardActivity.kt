/*
 * Turns the camera preview into a bank card photo and hands it to the presenter. After camera and
 * storage permissions are granted, OpenCV is loaded and mLoaderCallback starts the preview. The
 * capture buttons only raise isCapt for the camera listener. Each frame is rotated by
 * BankCardActivityCvCameraViewListenerOnCameraFrameClosure1x1 and passed to getXY, which crops it,
 * saves it as a JPEG, stops the preview and passes the file path to p.getCardData. A TensorFlow
 * session is loaded on a background thread, and the activity's monitor decides whether onDestroy
 * or the last loader closes it.
 */
package com.garvorix.max_library.bank_card

import android.Manifest
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.dialog.MsgShargooDialog
import kotlinx.android.synthetic.main.activity_bank_card.*
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Rect

class BankCardActivity : BaseActivity<PBankCardActivity>() {
    val TAG = "IdCardActivity"
    var frame_index = 0
    internal lateinit var rectidcard: Rect
    internal lateinit var saveidcard: Rect
    @Volatile
    var isCapt = false
    @Volatile
    var saveImagePath = ""
    /**
     * Set by the model loader thread once openSession returns, whatever that call reported.
     */
    var modeIsDone = false
    lateinit var tensorflowUtils: TensorflowUtils
    /**
     * Guarded by the activity's monitor together with loadingCount; the pair decides whether
     * onDestroy or the last finishing loader closes the session.
     */
    private var destroyed = false
    private var loadingCount = 0

    override fun getLayoutId() = R.layout.activity_bank_card

    override fun newP() = PBankCardActivity()

    override fun initData(savedInstanceState: Bundle?) {
        camera.setCvCameraViewListener(cvCameraViewListener)
        iv_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        iv_capt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                isCapt = true
            }
        })
        tv_capt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                isCapt = true
            }
        })

        iv_flash.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                openFlash()
            }
        })
        tv_flash.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                openFlash()
            }
        })


        initLoadOpenCV()
    }


    /**
     * Only the flash icon and label go back to the off look here; the camera's flash mode itself
     * is left alone.
     */
    override fun onPause() {
        super.onPause()
        iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
    }


    /**
     * On SUCCESS the base callback runs first, then the preview is enabled; every other status is
     * ignored, so the preview stays off.
     */
    private val mLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {
                    super.onManagerConnected(status)
                    camera.setFocusable(true)
                    camera.setCameraPermissionGranted()
                    camera.enableView()

                }
                else -> {
                    //啥也不干
                }
            }
        }
    }

    /**
     * initDebug tries the OpenCV build packaged with the app, and initAsync is the fallback. Both
     * paths end in mLoaderCallback with SUCCESS. A denied permission closes the activity. Retry in
     * onErrorMsg calls this again, which restarts the preview after runMode disabled it.
     */
    private fun initLoadOpenCV() {
        val permissionslist = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                //加载opencv来预览

                Log.i(TAG, "开启预览")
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

            override fun forbitPermissons() {
                finish()
            }
        }, permissionslist)

    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != camera) {
            camera.disableView()
            camera.releaseCamera()
        }

        // If a model load is in progress (loadingCount > 0), closing is left to that loader, which
        // checks destroyed once openSession returns.
        synchronized(this) {
            destroyed = true
            if (::tensorflowUtils.isInitialized && loadingCount == 0) {
                val closeSession = tensorflowUtils.closeSession()
                LogUtil.d(TAG, "释放模型资源" + closeSession)
            }
        }

    }


    /**
     * The result is truncated, not rounded: 10dp at density 2.75 gives 27.5, which becomes 27.
     */
    private fun getdp2px(dp: Float): Int {
        val dp2px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
        return dp2px
    }


    /**
     * Both crop rects are measured once from the overlay views against the already rotated frame
     * and then reused; they are measured again only while one is missing or has zero size.
     */
    fun getXY(mat: Mat) {
        if (::rectidcard.isInitialized && rectidcard.width > 0 && rectidcard.height > 0 && ::saveidcard.isInitialized && saveidcard.width > 0 && saveidcard.height > 0) {
            runMode(mat)

        } else {
            // 首次取帧时根据预览框计算裁剪区域
            rectidcard = BitmapUtils.getCenterPreviewRect(
                camera,
                iv_round,
                mat
            )
            saveidcard = BitmapUtils.getCenterPreviewRect(
                camera,
                iv_round_alpha,
                mat
            )

            runMode(mat)
        }
    }

    /**
     * The bitmap is sized to saveidcard because matToBitmap needs matching dimensions. Mat(dst,
     * saveidcard) is a view into dst, not a copy. Disabling the view stops further frames before
     * the presenter is called.
     */
    fun runMode(dst: Mat) {
        val bitmap = Bitmap.createBitmap(
            saveidcard.width,
            saveidcard.height,
            Bitmap.Config.ARGB_8888
        )
        Utils.matToBitmap(
            Mat(
                dst,
                saveidcard
            ), bitmap
        )
        val savePath = BitmapUtils.saveFile(bitmap, "${System.currentTimeMillis()}_all.jpg")
        saveImagePath = savePath
        camera.disableView()
        p.getCardData(saveImagePath)

    }

    private val cvCameraViewListener = BankCardActivityCvCameraViewListenerClosure(this)

    /**
     *
     * 打开闪光灯
     *
     */
    fun openFlash() {
        // Flash turns on only when a camera is open and its mode is exactly FLASH_MODE_OFF. A null
        // camera or any other mode leads to the off branch.
        var closeFlash = true
        if (camera.mCamera != null) {
            val parameters: Camera.Parameters = camera!!.mCamera.getParameters()
            if (parameters.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                closeFlash = false
                camera.openFlash(true)
                iv_flash.setImageResource(R.mipmap.shargoo_open_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_title_blue))
            }
        }
        if (closeFlash) {
            camera.openFlash(false)
            iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
            tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
        }
    }

    /**
     *
     * 加载模型文件
     *  path 路径
     *
     */
    fun modelHaveDone(path: String?, code: String) {
        // A null or empty path does nothing. code is used only in the log line.
        if (!path.isNullOrEmpty()) {
            AppExecutors.getInstance().networkIO().execute {
                //异步加载模型，完毕后告诉我一声
                LogUtil.d(TAG, "回调了加载模型子线程")
                LogUtil.i(TAG, "开始加载身份证模型～")
                val currentTimeMillis = System.currentTimeMillis()
                // Counting the load under the lock, before openSession, keeps a concurrent
                // onDestroy from closing the session during the load. If the activity is already
                // destroyed, nothing is loaded.
                val utils = synchronized(this@BankCardActivity) {
                    if (destroyed) return@execute
                    if (!::tensorflowUtils.isInitialized) {
                        tensorflowUtils = TensorflowUtils()
                    }
                    loadingCount++
                    tensorflowUtils
                }
                // This runs outside the lock, so onDestroy is not blocked while the model loads.
                val openSession = utils.openSession(path)
                synchronized(this@BankCardActivity) {
                    loadingCount--
                    if (destroyed && loadingCount == 0) {
                        val closeSession = utils.closeSession()
                        LogUtil.d(TAG, "释放模型资源" + closeSession)
                    }
                }
                val currentTimeMillis1 = System.currentTimeMillis()
                LogUtil.i(
                    TAG,
                    "加载模型结束～" + openSession + ",耗时" + (currentTimeMillis1 - currentTimeMillis) / 1000 + "s" + code
                )
                modeIsDone = true
            }

            LogUtil.d(TAG, "回调了加载模型" + path)
        }

    }


    /**
     *
     * 获取数据成功启动
     *
     */
    fun onSuccerData(json: String) {
        // The activity finishes even when no listener is registered.
        GarvoRixMax.bankCardLinstener?.onSuccess(json)
        finish()
    }

    /**
     *
     * 获取数据失败，提示
     *
     */
    fun onErrorMsg(errorMsg: String) {
        // The dialog cannot be cancelled, so the user must choose between retrying the whole
        // capture and leaving.
        MsgShargooDialog.MsgBuild(this)
            .setCancelable_2(false)
            .setTitle_2("获取数据失败")
            .setYesListener("重试") {
                initLoadOpenCV()
            }
            .setCancelListener("退出") {
                finish()
            }
            .show()
    }

}
