/*
 * Shows an OpenCV camera preview, crops one rotated frame to a preview-centered rectangle on
 * request, saves it as a JPEG and reports the result as JSON to a listener held by GarvoRixMax.
 * Each resume asks for camera and storage permissions, loads OpenCV and enables the view through
 * mLoaderCallback. A tap on iv_capt raises isCapt; the camera thread reads it in onCameraFrame and
 * passes a copy of that frame to a background executor. There getXY picks the crop rectangle and
 * runMode saves the image and sends it through onSuccerData. The other buttons send JSON with an
 * empty image and a type code of 1 to 4.
 */
package com.garvorix.max_library.aifont

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.dialog.MsgShargooDialog
import kotlinx.android.synthetic.main.activity_ai_font_xg.*
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class AiFontActivityXG : BaseActivity<PAiFontActivityXG>() {
    val TAG = "IdCardActivity"

    override fun getLayoutId(): Int {
        return R.layout.activity_ai_font_xg
    }

    override fun newP(): PAiFontActivityXG {
        return PAiFontActivityXG()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Paired with the null registration in onDestroy, so GarvoRixMax refers to this activity
        // only while it exists.
        GarvoRixMax.setAiFontActivity(this)
        camera.setCvCameraViewListener(cvCameraViewListener)
        iv_close.setOnClickListener {
            finish()
        }
        iv_capt.setOnClickListener {
            // Only sets a flag; the next frame delivered to onCameraFrame performs the capture.
            isCapt = true
        }
        ll_my_production.setOnClickListener {
            val aiFontBean = AiFontBean()
            aiFontBean.img = ""
            aiFontBean.type = 1
            // The type tells the listener which action happened: 0 is a saved capture from
            // runMode, 1 to 4 are these buttons, and they send an empty img.
            onSuccerData(Gson().toJson(aiFontBean))
        }
        tv_1.setOnClickListener {
            val aiFontBean = AiFontBean("",2)
            onSuccerData(Gson().toJson(aiFontBean))
        }
        tv_2.setOnClickListener {
            val aiFontBean = AiFontBean("",3)
            onSuccerData(Gson().toJson(aiFontBean))
        }
        tv_3.setOnClickListener {
            val aiFontBean = AiFontBean("",4)
            onSuccerData(Gson().toJson(aiFontBean))
        }
    }

    /**
     * Only SUCCESS turns on the preview; any other status leaves the camera view disabled.
     */
    private val mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this@AiFontActivityXG) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                SUCCESS -> {
                    super.onManagerConnected(status)
                    camera.isFocusable = true
                    camera.setCameraPermissionGranted()
                    camera.enableView()
                }
                else -> {
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the preview is enabled again after runMode disabled it.
        initLoadOpenCV()
    }

    fun initLoadOpenCV() {
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                Log.i(TAG, "开启预览")
                // initDebug tries the native libraries packaged with the app; if that fails, the
                // async loader is used, and both paths end in onManagerConnected.
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallback)
                } else {
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                }
            }

            override fun forbitPermissons() {
                // Refusing any requested permission closes the screen.
                finish()
            }
        }, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    /**
     * Volatile because these are written and read on the camera thread, the executor thread and
     * the main thread.
     */
    @Volatile
    var saveImagePath = ""
    @Volatile
    var isCapt = false

    private val cvCameraViewListener: CvCameraViewListener2 = object : CvCameraViewListener2 {
        override fun onCameraViewStarted(width: Int, height: Int) {
            Log.i(TAG, "height:$height,width:$width")
        }

        override fun onCameraViewStopped() {
            Log.i(TAG, "stop")
        }

        override fun onCameraFrame(frame: CvCameraViewFrame?): Mat {
            frame_index++
            val mRgba : Mat = frame?.rgba()?: Mat()
            if (isCapt) {
                // Cleared before the work starts, so one tap yields one capture. The clone is
                // needed because the frame's buffer stays with the camera after this method
                // returns.
                isCapt = false
                val clone = mRgba.clone()
                AppExecutors.getInstance().networkIO().execute {
                    val mSrc = Mat()
                    // Turns a landscape frame upright, e.g. 640x480 becomes 480x640.
                    Core.rotate(clone, mSrc, Core.ROTATE_90_CLOCKWISE)
                    clone.release()
                    getXY(mSrc)
                    mSrc.release()
                }
            }
            return mRgba
        }
    }
    var frame_index = 0

    override fun onDestroy() {
        super.onDestroy()
        if (camera != null) {
            camera.disableView()
            camera.releaseCamera()
        }
        GarvoRixMax.setAiFontActivity(null)
    }

    private lateinit var saveidcard: Rect
    /**
     * The crop rectangle is computed on the first capture and reused later; it is computed again
     * only when its stored height is zero or less.
     */
    fun getXY(mat: Mat) {
        if (::saveidcard.isInitialized) {
            if (saveidcard.height <= 0) {
                saveidcard = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
            } else {
                if (saveidcard.height<=0){
                    saveidcard = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
                }
            }
        } else {
            saveidcard = BitmapUtils.getCenterPreviewRect(camera, camera, mat)
        }
        runMode(mat)
    }
    fun runMode(dst: Mat) {
        val width = saveidcard.width
        val heigth = saveidcard.height
        val bitmap1 = Bitmap.createBitmap(width, heigth, Bitmap.Config.ARGB_8888)
        // Takes the region of dst inside saveidcard; bitmap1 has the rectangle's width and height
        // so matToBitmap gets matching sizes.
        val mat = Mat(dst, saveidcard)
        Utils.matToBitmap(mat, bitmap1)
        var fileName = System.currentTimeMillis()
        // The millisecond timestamp keeps file names distinct between captures.
        saveImagePath = BitmapUtils.saveFile(bitmap1, "${fileName}_car_certifivate.jpg")
        // Stops the preview after a capture until the next onResume.
        camera.disableView()
        dst.release()
        val aiFontBean = AiFontBean()
        aiFontBean.img = saveImagePath
        aiFontBean.type = 0
        onSuccerData(Gson().toJson(aiFontBean))
    }
    fun onSuccerData(json: String){
        // If no listener is registered, the JSON is dropped.
        val aiFountImgLinstener = GarvoRixMax.getAiFountImgLinstener()
        aiFountImgLinstener?.onSuccess(json)
    }
    fun onErrorMsg(errorMsg: String) {
        // The dialog can't be dismissed by cancelling; the user must either retry the permission
        // and OpenCV load or leave the screen.
        MsgShargooDialog.MsgBuild(this).apply {
            setCancelable_2(false)
            setTitle_2("获取数据失败")
            setYesListener("重试") {
                initLoadOpenCV()
            }
            setCancelListener("退出"){
                finish()
            }
        }.show()
    }
}
