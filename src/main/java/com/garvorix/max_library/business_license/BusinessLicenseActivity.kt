/*
 * Runs a camera screen that captures one document image and passes it on. initData registers the
 * frame listener and starts initLoadOpenCV, which asks for camera and storage permissions,
 * initialises OpenCV and only then enables the camera view through mLoaderCallback. The capture
 * and text buttons set isCapt. getXY fixes a crop rectangle, and runMode saves that region as a
 * JPEG, stops the preview and hands the path to the presenter. The presenter answers through
 * onSuccerData or onErrorMsg, and retrying restarts the same permission and OpenCV sequence.
 */
package com.garvorix.max_library.business_license

import android.Manifest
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

import kotlinx.android.synthetic.main.activity_business_license.*

import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Rect

class BusinessLicenseActivity : BaseActivity<PBusinessLicenseActivity>() {

    val TAG: String = "IdCardActivity"

    /**
     * Listener passed to the camera view in initData; it is built with this activity.
     */
    private val cvCameraViewListener: BusinessLicenseActivityCvCameraViewListenerClosure = BusinessLicenseActivityCvCameraViewListenerClosure(this)

    @Volatile
    var isCapt: Boolean = false

    /**
     * Set to true on a background thread once openSession returns, whatever code it returns.
     */
    var modeIsDone: Boolean = false

    override fun newP(): PBusinessLicenseActivity {
        return PBusinessLicenseActivity()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_business_license
    }

    override fun initData(savedInstanceState: Bundle?) {
        camera.setCvCameraViewListener(cvCameraViewListener)

        iv_close.setOnClickListener { finish() }
        iv_capt.setOnClickListener { isCapt = true }
        tv_capt.setOnClickListener { isCapt = true }
        iv_flash.setOnClickListener { openFlash() }
        tv_flash.setOnClickListener { openFlash() }
        initLoadOpenCV()
    }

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

        // The session exists only if modelHaveDone reached a non-empty path; without this guard,
        // reading the lateinit property would throw.
        if(::tensorflowUtils.isInitialized){
            val closeSession = tensorflowUtils.closeSession()
            LogUtil.d(TAG, "释放模型资源$closeSession")
        }

    }

    private fun initLoadOpenCV() {

        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                Log.i(TAG, "开启预览")
                // When initDebug cannot load the bundled native library, asynchronous loading is
                // tried instead; otherwise the callback is called directly with SUCCESS.
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallback)
                } else {
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                }
            }

            // Denying any requested permission closes the screen.
            override fun forbitPermissons() {
                finish()
            }
        }, arrayOf(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    private val mLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {

            // The preview starts only after OpenCV reports success; other statuses leave the
            // camera disabled.
            if (status == LoaderCallbackInterface.SUCCESS) {

                super.onManagerConnected(status)
                camera.setFocusable(true)
                camera.setCameraPermissionGranted()
                camera.enableView()
            }

        }
    }

    lateinit var tensorflowUtils: TensorflowUtils


    fun modelHaveDone(path: String?, code: String) {

        // A null or empty path returns immediately, so no session is opened and modeIsDone stays
        // false.
        if (path.isNullOrEmpty()) {
            return
        }
        // Load the model off the main thread
        AppExecutors.getInstance().networkIO().execute(Runnable {
            LogUtil.d(TAG, "回调了加载模型子线程")
            LogUtil.i(TAG, "开始加载身份证模型～")
            val time0: Long = System.currentTimeMillis()
            // Created lazily on the worker thread, so a second call reuses the same instance and
            // opens a session on it again.
            if (!::tensorflowUtils.isInitialized) {
                tensorflowUtils = TensorflowUtils()
            }

            val openSession: Int = tensorflowUtils.openSession(path)

            val time1: Long = System.currentTimeMillis()
            // The elapsed time is integer-divided into whole seconds, so 1500 ms is logged as 1s.
            LogUtil.i(TAG, "加载模型结束～" + openSession + ",耗时" + (time1 - time0) / 1000 + "s$code")
            modeIsDone = true
        })

        LogUtil.d(TAG, "回调了加载模型$path")
    }


    var frame_index: Int = 0

    internal lateinit var saveidcard: Rect

    /**
     * The net effect is that the rectangle is computed from the preview centre on the first call,
     * or whenever its stored height is 0 or less. Otherwise it is reused. runMode depends on
     * saveidcard being set here first.
     */
    fun getXY(mat: Mat) {

        // The crop rectangle is taken from the centre of the preview when not yet known
        if (::saveidcard.isInitialized) {
            if (saveidcard.height > 0) {
                if (saveidcard.height <= 0) {
                    saveidcard = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
                }
            } else {
                saveidcard = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
            }
        } else {
            saveidcard = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
        }

        runMode(mat)

    }

    /**
     * Converts dp to pixels with the display density and truncates the result; for example, 10.5dp
     * at density 2 gives 21.
     */
    private fun getdp2px(f: Float): Int {
        val px: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, resources.displayMetrics)
        return px.toInt()
    }


    @Volatile
    var saveImagePath: String = ""

    fun runMode(dst: Mat) {

        // The bitmap must match the crop size, because matToBitmap requires the Mat and the Bitmap
        // to have the same dimensions.
        val createBitmap = Bitmap.createBitmap(saveidcard.width, saveidcard.height, Bitmap.Config.ARGB_8888)

        // This is a submatrix that shares dst's pixel data, limited to saveidcard.
        val mat = Mat(dst, saveidcard)

        Utils.matToBitmap(mat, createBitmap)

        saveImagePath = BitmapUtils.saveFile(createBitmap, System.currentTimeMillis().toString() + "_car_certifivate.jpg")

        // Stopping the view means no more frames arrive while the presenter works. onErrorMsg's
        // retry enables it again through initLoadOpenCV.
        camera.disableView()


        p.getCardData(saveImagePath)

        dst.release()

    }

    fun onSuccerData(json: String) {
        // The JSON goes to the shared listener, if one is set, and the screen then closes.
        GarvoRixMax.businessLicenseLinstener?.onSuccess(json)
        finish()
    }

    fun onErrorMsg(errorMsg: String) {
        // The dialog cannot be dismissed by cancelling, so the user must either retry the whole
        // load and preview sequence or exit.
        MsgShargooDialog.MsgBuild(this)
                .setCancelable_2(false)
                .setTitle_2("获取数据失败")
                .setYesListener("重试") {
                    initLoadOpenCV()
                }.setCancelListener("退出") {
                    finish()
                }.show()
    }


    /**
     * Turns flash on only when a camera exists and its mode is FLASH_MODE_OFF. Any other case,
     * such as torch mode or no camera, falls through to switching flash off and resetting the
     * icon.
     */
    fun openFlash() {

        if( camera.mCamera != null){

            val mCamera = camera.mCamera
            val parameters: Camera.Parameters = mCamera.parameters
            if (parameters.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                camera.openFlash(true)
                iv_flash.setImageResource(R.mipmap.shargoo_open_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_title_blue))
                return
            }
        }

        camera.openFlash(false)
        iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))

    }

}
