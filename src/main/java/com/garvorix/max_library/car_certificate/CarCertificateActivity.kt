/*
 * Captures a vehicle certificate from the live OpenCV camera preview and hands the saved image to
 * the presenter. Once the camera and storage permissions pass, OpenCV is loaded and the camera
 * view is enabled. Each frame reaches getXY already rotated, and getXY fixes a centre crop
 * rectangle once and calls runMode. runMode saves the crop as a JPEG, stops the preview and
 * requests the card data. The presenter answers through onSuccerData or onErrorMsg, and the retry
 * in onErrorMsg restarts the whole sequence.
 */
package com.garvorix.max_library.car_certificate

import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.dialog.MsgShargooDialog
import kotlinx.android.synthetic.main.activity_car_certificate.*
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Rect

class CarCertificateActivity : BaseActivity<PCarCertificateActivity>() {


    val TAG = "IdCardActivity"

    /**
     * Runs once OpenCV is available; only SUCCESS enables the camera view, and any other status is
     * ignored without calling the base handler.
     */
    private val mLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            if (status == LoaderCallbackInterface.SUCCESS) {
                super.onManagerConnected(status)
                camera.isFocusable = true
                camera.setCameraPermissionGranted()
                camera.enableView()
            }
        }
    }
    private val cvCameraViewListener = CarCertificateActivityCvCameraViewListenerClosure(this)

    // 帧计数
    var frame_index = 0


    /**
     * Crop rectangle in rotated-frame coordinates, computed lazily by getXY and reused for later
     * frames.
     */
    internal lateinit var saveidcard: Rect
    // 模型
    var modeIsDone = false
    lateinit var tensorflowUtils: TensorflowUtils

    /**
     * Written from click handlers on the UI thread; volatile so the write is visible to other
     * threads without locking.
     */
    @Volatile
    var isCapt = false

    @Volatile
    var saveImagePath = ""

    override fun getLayoutId() = R.layout.activity_car_certificate

    override fun newP() = PCarCertificateActivity()

    override fun initData(savedInstanceState: Bundle?) {
        camera.setCvCameraViewListener(cvCameraViewListener)
        iv_close.setOnClickListener { finish() }
        iv_capt.setOnClickListener { isCapt = true }
        tv_capt.setOnClickListener { isCapt = true }
        iv_flash.setOnClickListener {
            openFlash()
        }
        tv_flash.setOnClickListener {
            openFlash()
        }
        initLoadOpenCV()
    }

    /**
     * Only the flash icon and label are reset to their off look here.
     */
    override fun onPause() {
        super.onPause()
        iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (camera != null) {
            camera.disableView()
            camera.releaseCamera()
        }
        // tensorflowUtils is assigned only in modelHaveDone, so the check avoids an
        // UninitializedPropertyAccessException when no model was loaded.
        if (this::tensorflowUtils.isInitialized){
            val tfCloseCode = tensorflowUtils.closeSession()
            LogUtil.d(TAG, "释放模型资源$tfCloseCode")
        }

    }

    private fun initLoadOpenCV() {

        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                Log.i(TAG, "开启预览")
                // initDebug tries the OpenCV libraries bundled with the app; if that fails,
                // initAsync loads them through the OpenCV Manager, otherwise the callback is
                // invoked directly, so both paths end in onManagerConnected.
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync(
                        "3.4.11",
                        applicationContext,
                        mLoaderCallback
                    );
                } else {
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
                }
            }

            override fun forbitPermissons() {
                finish()
            }

        }, arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE))

    }

    /**
     * 模型加载完成
     */
    fun modelHaveDone(path: String?,code:String) {
        // Without a model path nothing is loaded and modeIsDone stays false.
        if (path == null || path.isEmpty()) {
            return
        }
        val appExecutors = AppExecutors.getInstance()
        appExecutors.networkIO().execute {
            LogUtil.d(TAG, "回调了加载模型子线程")
            LogUtil.i(TAG, "开始加载身份证模型～")
            var loadStart = System.currentTimeMillis()
            if (!this::tensorflowUtils.isInitialized) {
                tensorflowUtils = TensorflowUtils()
            }
            val open = tensorflowUtils.openSession(path)
            // The activity can be torn down while openSession runs on the executor, so a session
            // opened after teardown is closed here.
            if (isDestroyed) {
                tensorflowUtils.closeSession()
            }
            var loadEnd = System.currentTimeMillis()
            // Integer division, so a 2500 ms load logs as 2s.
            LogUtil.i(TAG, "加载模型结束～$open,耗时" + (loadEnd - loadStart) / 1000 + "s"+code)
            modeIsDone = true
        }
        LogUtil.d(TAG, "回调了加载模型${path}")
    }


    fun getXY(mat: Mat) {
        // 只在尚未获得有效区域时计算预览中心区域
        when {
            !this::saveidcard.isInitialized -> saveidcard = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
            // A rect computed with zero or negative height is not kept; it is recomputed on the
            // next frame.
            saveidcard.height <= 0 -> saveidcard = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
        }
        runMode(mat)
    }


    /**
     * Converts dp to pixels with the display density and truncates, so 10.5 dp at density 3.0
     * gives 31 px.
     */
    private fun getdp2px(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * 截取预览区域 保存图片并获取数据
     */
    fun runMode(dst: Mat) {

        val width = saveidcard.width
        val height = saveidcard.height
        // The bitmap is sized to the crop rect because matToBitmap needs matching dimensions.
        var mbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val subMat = Mat(dst, saveidcard)
        Utils.matToBitmap(subMat, mbitmap)//将Mat转换成Bitmap
        subMat.release()
        // 保存图片
        saveImagePath =
            BitmapUtils.saveFile(mbitmap, "${System.currentTimeMillis()}_car_certifivate.jpg")
        mbitmap.recycle()
        // Stops further frames from arriving while the presenter fetches data for the saved file.
        camera.disableView()
        p.getCardData(saveImagePath)
        dst.release()
    }

    fun onSuccerData(json: String) {
        GarvoRixMax.getCarCertificateLinstener()?.onSuccess(json)
        finish()
    }


    fun onErrorMsg(errorMsg: String) {
        // Retry reruns initLoadOpenCV, which re-enables the camera view that runMode disabled.
        MsgShargooDialog.MsgBuild(this)
            .setCancelable_2(false)
            .setTitle_2("获取数据失败")
            .setYesListener("重试") {
                // 重新开启预览
                initLoadOpenCV()
            }
            .setCancelListener("退出") {
                finish()
            }
            .show()
    }

    fun openFlash() {
        if (camera.mCamera != null) {
            val cam = camera.mCamera
            val p = cam.getParameters();
            // Toggles from the camera's current flash mode: off turns the flash on and highlights
            // the controls, and any other mode turns it off.
            if (p.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                camera.openFlash(true)
                iv_flash.setImageResource(R.mipmap.shargoo_open_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_title_blue))
            } else {
                camera.openFlash(false)
                iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
            }
        } else {
            // With no open camera the flash is still switched off and the controls show the off
            // state.
            camera.openFlash(false)
            iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
            tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
        }

    }
}
