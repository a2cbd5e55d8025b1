/*
 * Runs a camera screen that photographs a card and hands the image on for recognition. Once the
 * camera and storage permissions pass, OpenCV is loaded and its callback enables the camera view.
 * Frames are handled through CardActivityCvCameraViewListenerClosure, whose Runnable passes a
 * rotated frame to getXY. getXY fixes the crop rectangles from two overlay views, and runMode then
 * crops the saveidcard area, saves it as a JPEG, stops the preview and gives the path to the
 * presenter's getCardData. The presenter answers through onSuccerData or onErrorMsg, and a retry
 * from the error dialog reruns the whole load sequence.
 */
package com.garvorix.max_library.card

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
import kotlinx.android.synthetic.main.activity_card.*
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Rect

class CardActivity : BaseActivity<PCardActivity>() {
    val TAG = "IdCardActivity"
    /**
     * Set true by modelHaveDone's background task once the model session has been opened.
     */
    var modeIsDone = false


    override fun getLayoutId(): Int {
        return R.layout.activity_card
    }

    override fun newP(): PCardActivity {
        return PCardActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {

        camera.setCvCameraViewListener(cvCameraViewListener)
        iv_close.setOnClickListener {
            finish()
        }
        iv_capt.setOnClickListener {
            // The capture buttons only raise this flag; the frame itself is taken later on the
            // frame path, not in the click handler.
            isCapt = true
        }
        tv_capt.setOnClickListener {
            isCapt = true
        }
        iv_flash.setOnClickListener {
            openFlash()
        }
        tv_flash.setOnClickListener {
            openFlash()
        }
        initLoadOpenCV()
    }

    override fun onPause() {
        super.onPause()
        // Only the icon and label are reset to the off look here; the camera's flash mode is not
        // changed.
        iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
    }

    /**
     * Toggles the flash from the camera's current flash mode: FLASH_MODE_OFF turns it on with a
     * blue label, and any other mode turns it off. With no camera open, the flash is forced off
     * and the UI shows the off state.
     */
    fun openFlash() {
        if (camera.mCamera != null) {
            val cam = camera.mCamera
            var param: Camera.Parameters = cam.getParameters()
            if (param.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                camera.openFlash(true)
                iv_flash.setImageResource(R.mipmap.shargoo_open_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_title_blue))
            } else {
                camera.openFlash(false)
                iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
            }
        } else {
            camera.openFlash(false)
            iv_flash.setImageResource(R.mipmap.shargoo_close_flash)
            tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (camera != null) {
            camera.disableView()
            camera.releaseCamera()
        }
        // tensorflowUtils is only assigned inside modelHaveDone's background task, so this check
        // avoids touching an unassigned lateinit property when no model was loaded.
        if (::tensorflowUtils.isInitialized) {
            val closeSession = tensorflowUtils.closeSession()
            LogUtil.d(TAG, "释放模型资源$closeSession")
        }
    }

    private fun initLoadOpenCV() {
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                Log.i(TAG, "开启预览")
                // initDebug returning true means OpenCV's native code is already loaded, so the
                // callback is run directly with SUCCESS. Otherwise initAsync reports back to the
                // same callback later.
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

            // Refusing any of the three requested permissions closes the screen.
            override fun forbitPermissons() {
                finish()
            }
        }, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    var frame_index = 0

    @Volatile
    var saveImagePath: String = ""


    @Volatile
    var isCapt = false

    //检测的区域变量
    internal lateinit var rectidcard: Rect
    internal lateinit var saveidcard: Rect
    private val mLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            if (status == LoaderCallbackInterface.SUCCESS) {
                // Any status other than SUCCESS skips both the base handling and enabling the
                // view, so the preview stays off.
                super.onManagerConnected(status)
                //开启相机视图
                camera.isFocusable = true
                camera.setCameraPermissionGranted()
                camera.enableView()
            }
        }
    }

    private val cvCameraViewListener = CardActivityCvCameraViewListenerClosure(this)

    fun getXY(mat: Mat) {
        // The rectangles are worked out on the first frame, because they depend on the frame size
        // and the overlay layout. Both are recomputed whenever either one is missing or has a zero
        // side; for example, a saveidcard width of 0 triggers this.
        if (!::rectidcard.isInitialized || rectidcard.width <= 0 || rectidcard.height <= 0 ||
            !::saveidcard.isInitialized || saveidcard.width <= 0 || saveidcard.height <= 0
        ) {
            //获得要检测的区域的矩形框
            rectidcard = BitmapUtils.getCenterPreviewRect(camera, iv_round, mat)
            // Only saveidcard is used for cropping in runMode; rectidcard comes from the other
            // overlay, iv_round.
            saveidcard = BitmapUtils.getCenterPreviewRect(camera, iv_round_alpha, mat)
        }
        //识别身份证正面
        runMode(mat)
    }

    private fun getdp2px(dpValue: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.displayMetrics).toInt()
    }

    fun runMode(dst: Mat) {
        //确认识别区域
        run {
            // matToBitmap needs a bitmap with exactly the submat's size, so both take saveidcard's
            // width and height.
            val bmp = Bitmap.createBitmap(
                saveidcard.width,
                saveidcard.height,
                Bitmap.Config.ARGB_8888
            )
            // This constructor makes a region-of-interest view that shares dst's pixels rather
            // than copying them.
            val submat = Mat(dst, saveidcard)
            Utils.matToBitmap(submat, bmp)
            saveImagePath =
                BitmapUtils.saveFile(bmp, System.currentTimeMillis().toString() + "_all.jpg")
        }

        // Stops frame delivery while the presenter works. A retry from onErrorMsg enables the view
        // again through initLoadOpenCV.
        camera.disableView()
        p.getCardData(saveImagePath)
    }

    fun onSuccerData(json: String) {
        // If no listener is set, the call is skipped and the screen still closes.
        GarvoRixMax.cardLinstener?.onSuccess(json)
        finish()
    }

    fun onErrorMsg(errorMsg: String) {
        MsgShargooDialog.MsgBuild(this)
            .setCancelable_2(false)
            .setTitle_2("获取数据失败")
            .setYesListener("重试") {
                initLoadOpenCV()
            }.setCancelListener("退出") {
                finish()
            }.show()
    }

    lateinit var tensorflowUtils: TensorflowUtils

    fun modelHaveDone(path: String?, code: String) {
        if (path.isNullOrEmpty()) {
            return
        } else {
            // A null or empty path does nothing. Otherwise the model is opened off the calling
            // thread, and the logged load time uses integer division, so 2500 ms is shown as 2s.
            AppExecutors.getInstance().networkIO().execute {
                LogUtil.d(TAG, "回调了加载模型子线程")
                LogUtil.i(TAG, "开始加载身份证模型～")
                val currentTimeMillis = System.currentTimeMillis()
                // Reuses one instance across repeated calls instead of creating a new one each
                // time.
                if (!::tensorflowUtils.isInitialized) {
                    tensorflowUtils = TensorflowUtils()
                }
                val openSession = tensorflowUtils.openSession(path)
                val currentTimeMillis1 = System.currentTimeMillis()
                LogUtil.i(
                    TAG,
                    "加载模型结束～$openSession,耗时${(currentTimeMillis1 - currentTimeMillis) / 1000}s" + code
                )
                modeIsDone = true

            }
            // Runs on the calling thread, usually before the background load has finished.
            LogUtil.d(TAG, "回调了加载模型$path")

        }
    }

}
