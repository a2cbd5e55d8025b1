/*
 * Shows a live OpenCV camera preview and, when the capture button is pressed, takes the next
 * frame, crops it to the preview view's size around its centre, saves it as a JPEG and passes the
 * file path, endpoint URL and service name to the presenter. The intent's title chooses which
 * endpoint and service name are used. initData installs the frame listener and then loads OpenCV,
 * and the loader callback asks for permissions before the camera view is enabled. The downCapture
 * flag links the UI thread to the camera thread, and infoImagePath is kept so succerData can
 * forward it with the response.
 */
package com.garvorix.max_library.netlist_other

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.common.route.StartUtlis
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

/**
 * 第三方网络接口
 */
class NetOtherSacnActivity : BaseActivity<PNetOtherSacnActivity>() {
    val TAG = "NetOtherSacnActivity"
    /**
     * Written by the button on the UI thread and read and cleared on the camera frame thread, so
     * one press captures only the next frame to arrive.
     */
    @Volatile
    var downCapture = false

    /**
     * Set in imgJumpNext before the request is made, then forwarded to the display screen in
     * succerData.
     */
    var infoImagePath: String = ""//捕获到的图片,传递过去处理
    var title: String?=""
    var url: String? = ""
    var serverName: String?=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title=intent.getStringExtra("title")
        url=intent.getStringExtra("url")

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btn_capat).setOnClickListener {
            downCapture = true
        }
        //设置标题
        if (!title.isNullOrEmpty()){
            val textView = findViewById<TextView>(R.id.tv_title)
            textView.text=title
        }


        // The URL is the base address plus a path chosen by title. If the title matches neither
        // case, url stays the bare base and serverName keeps its empty initial value.
        url=Api.API_BASE_URL_2
        when(title){
            NetOtherdisplayActivity.Bank_Ocr->{
                url+="gauss/api/bank_slips_ocr.json"
                serverName="bank_slips_ocr"
            }
            NetOtherdisplayActivity.Invoice_Ocr->{
                url+="gauss/api/multiple_invoice.json"
                serverName="multiple_invoice"
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_net_other_sacn
    }

    override fun newP(): PNetOtherSacnActivity {
        return PNetOtherSacnActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {
        //设置相机帧回调
        findViewById<JavaCameraView>(R.id.cameraview).setCvCameraViewListener(
        object : CameraBridgeViewBase.CvCameraViewListener2 {

            override fun onCameraViewStarted(width: Int, height: Int) {
                Log.i(TAG, "height:$height,width:$width")
            }

            override fun onCameraViewStopped() {
                Log.i(TAG, "stop")
            }

            override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
                // A null frame yields an empty Mat, so nothing is captured for that frame.
                val mRgba = inputFrame?.rgba() ?: return Mat()//获取输入帧
                val mRgbaF = Mat()
                // mRgbaF is rotated in portrait; in landscape it is a plain copy of the frame.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {//如果屏幕朝向是向上的话，我们需要将图像旋转一下，如果是横向的话就不需要了
                    Core.rotate(mRgba, mRgbaF, Core.ROTATE_90_CLOCKWISE)
                } else {
                    mRgba.copyTo(mRgbaF)
                }
                // The captured copy must outlive this callback because the Runnable runs later on
                // the UI thread, so it is released there after use. Uncaptured copies are released
                // at once to avoid leaking native memory on every frame.
                if (downCapture){
                    downCapture=false
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            imgJumpNext(mRgbaF)
                            mRgbaF.release()
                        }
                    })
                } else {
                    mRgbaF.release()
                }
                // The preview shows the unrotated frame. Only the copy that is handed on gets
                // rotated.
                return mRgba //返回到屏幕显示
            }

        })
        initLoadOpenCV()
    }

    /**
     * 跳转到下个页面
     */
    private fun imgJumpNext(mat: Mat) {
        // Each bitmap side is the smaller of the frame side and the preview view side, which
        // matches the crop rectangle built below.
        val bitmap = Bitmap.createBitmap(if(mat.width()>findViewById<JavaCameraView>(R.id.cameraview).width){
                    findViewById<JavaCameraView>(R.id.cameraview).width
                    }  else{
                    mat.width()
                    } ,
            if(mat.height()>findViewById<JavaCameraView>(R.id.cameraview).height){
                findViewById<JavaCameraView>(R.id.cameraview).height
            }  else{
                mat.height()
            }, Bitmap.Config.ARGB_8888)
        LogUtil.i(TAG,"转换前的的宽高w:${mat.width()} h:${mat.height()} 地址为${mat.hashCode()}==${mat}")
        // The offsets centre the crop. For example, a frame 1080 wide in a view 1000 wide gives x
        // = 40 and width 1000. A frame 1440 high in a view 1700 high gives y = 0 and height 1440.
        val x: Int = if(mat.width()> findViewById<JavaCameraView>(R.id.cameraview).width) (mat.width()-findViewById<JavaCameraView>(R.id.cameraview).width)/2 else 0
        val y: Int = if(mat.height()> findViewById<JavaCameraView>(R.id.cameraview).height) (mat.height()-findViewById<JavaCameraView>(R.id.cameraview).height)/2 else 0
        val rect = Rect(x,y ,
            if(mat.width()>findViewById<JavaCameraView>(R.id.cameraview).width){
                findViewById<JavaCameraView>(R.id.cameraview).width
            }  else{
                mat.width()
            } ,
            if(mat.height()>findViewById<JavaCameraView>(R.id.cameraview).height){
                findViewById<JavaCameraView>(R.id.cameraview).height
            } else{
                mat.height()
            })
        // This sub-matrix is a view into the region of mat, not a separate copy.
        val sub = Mat(mat,rect)
        Utils.matToBitmap(sub, bitmap)
        // The file name comes from the current time in milliseconds.
        infoImagePath= BitmapUtils.saveFile(bitmap,"${System.currentTimeMillis()}.jpg")
        p.getkData(url!!,serverName!!,infoImagePath)
    }

    /**
     * 加载OpenCV
     */
    private fun initLoadOpenCV() {
        // initDebug tries the bundled native libraries. If it fails, the async loader is asked for
        // the given version. Otherwise the callback is invoked directly with SUCCESS, so both
        // paths reach the same permission step.
        if (!OpenCVLoader.initDebug()) {
            //加载失败，可以做一些处理，比如直接return

            OpenCVLoader.initAsync(
                "3.4.11",
                applicationContext,
                mLoaderCallback
            )
        } else {
            mLoaderCallback?.onManagerConnected(LoaderCallbackInterface.SUCCESS)
        }
    }

    /**
     * Property initializers run during construction, so this is set before initData calls
     * initLoadOpenCV.
     */
    private var mLoaderCallback: BaseLoaderCallback? = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            if (status == LoaderCallbackInterface.SUCCESS) {
                // The preview is enabled only after the permissions are granted. Refusing them
                // closes the screen.
                requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
                    override fun passPermissons() {
                        Log.i(TAG, "开启预览")
                        findViewById<JavaCameraView>(R.id.cameraview).setFocusable(true) //确保相机有焦点
                        findViewById<JavaCameraView>(R.id.cameraview).setCameraPermissionGranted()//授权相机
                        findViewById<JavaCameraView>(R.id.cameraview).enableView()//回调预览帧,预览开启
                    }

                    override fun forbitPermissons() {
                        finish()
                    }
                }, arrayOf<String>(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
            }
            // Every status, including SUCCESS, is also passed on to the base class's own handling.
            super.onManagerConnected(status)
        }
    }

    fun succerData(json: String){
        // Opens the display screen with the saved image path, the JSON response, the URL and the
        // title, then finishes this screen so it is left off the back stack.
        StartUtlis.build(NetOtherdisplayActivity::class.java).putString("imgPath",infoImagePath).putString("jsonData",json)
            .putString("url",url)
            .putString("type",title)
            .navigation()
        finish()
    }

    fun onErrorData(errorMsg: String){
        // Shows the error message in a dialog with a retry label and a null listener.
        DialogUtils.showErrorDialog(this@NetOtherSacnActivity, 0, "失败",
            errorMsg,"重试",
            null)
    }
}
