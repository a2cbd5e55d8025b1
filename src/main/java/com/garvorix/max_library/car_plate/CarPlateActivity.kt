/*
 * Runs a live car plate scanner. OpenCV camera frames go through matCallback, and runMode checks
 * each frame. runMode crops the frame to a fixed centre rectangle and runs a detection model that
 * returns four corner fractions and a score. It checks the plate's shape, warps the plate to a
 * flat strip and switches the same TensorflowUtils session to an OCR model. It turns the OCR
 * output into text and checks that text against a plate pattern. On a match it posts a record and
 * passes JSON to carPlateLinstener; otherwise it reloads the detection model and starts the camera
 * again.
 */
package com.garvorix.max_library.car_plate

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.carverify.OcRequestDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.AliOssUtils
import com.garvorix.max_library.util.AnimationUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.GetJsonDataUtils
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.RectView
import com.garvorix.max_library.view.dialog.MsgShargooDialog
import java.io.File
import java.util.regex.Pattern
import kotlin.math.abs
import org.json.JSONObject
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Rect

class CarPlateActivity : BaseActivity<PCarpPlateActivity>() {

    private var startScanAnimation: Animation? = null

    internal val TAG = "CarVinActivity"

    internal lateinit var tensorflowUtils: TensorflowUtils


    internal var plateImagePath: String = ""
    internal var modelCode: String = ""


    internal var frame_index = 0

    /**
     * Set on the first runMode call and reused for every later frame. imgJumpNext and upBadImgFile
     * also crop with it, so they depend on runMode having run first.
     */
    lateinit var minRect: Rect


    var isTextRun: Boolean = false


    /**
     * Set only from the background loader in modelHaveDone, when openSession returns 0 or 1.
     */
    internal var modeIsDone = false
    /**
     * Created once with the same size as minRect, then overwritten by each crop. Its last content
     * is what gets saved as the plate image.
     */
    lateinit var plateBitmap: Bitmap



    @Volatile
    var downCapture: Boolean = false


    //上传的坏数据
    @Volatile
    var collectNumber: Int = 0



    override fun getLayoutId(): Int {
        return R.layout.activity_carp_plate
    }

    override fun newP(): PCarpPlateActivity {
        return PCarpPlateActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initCamearView()

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<Button>(R.id.btn_capat).setOnClickListener {
            downCapture = true
        }
        findViewById<ImageView>(R.id.iv_flash).setOnClickListener {

            openFlash()

        }
        findViewById<TextView>(R.id.tv_flash).setOnClickListener {
            openFlash()
        }

        findViewById<ImageView>(R.id.iv_capt).setOnClickListener(CarPlateActivityInitDataClosure5(this))

        // Copies both model files out of the app assets: license.pb for detection and
        // license_ocr.pb for reading characters.
        GetJsonDataUtils.copyAsstesToSD(this, "license.pb", "license.pb")
        GetJsonDataUtils.copyAsstesToSD(this, "license_ocr.pb", "license_ocr.pb")



        val externalCacheDir = this.externalCacheDir
        val modelFiles = externalCacheDir?.absolutePath + "/license.pb"
        // The detection model is opened first. The OCR model replaces it only after a frame passes
        // every check in runMode.
        modelHaveDone(modelFiles, "1")

        startScanAnimation =
            AnimationUtils.startScanAnimation(findViewById<ImageView>(R.id.iv_scan_line), 1500)

    }


    /**
     * Puts the flash icon and label back to the off look whenever the activity pauses.
     */
    override fun onPause() {
        super.onPause()
        findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.shargoo_close_flash)
        findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_white))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The session is only built inside the background task in modelHaveDone, so a quick exit
        // can get here before it exists.
        if (::tensorflowUtils.isInitialized) {
            val closeSession = tensorflowUtils.closeSession()
            LogUtil.d(TAG, "关闭模型$closeSession")
        }
        LogUtil.e("页面销毁", "页面销毁")
        findViewById<JavaCameraView>(R.id.camera).releaseCamera()
        startScanAnimation?.cancel()


    }


    /**
     * Returns at once for a null or empty path. Otherwise it creates TensorflowUtils on the disk
     * IO executor the first time and opens the model file there, so the UI thread never waits on
     * the load.
     */
    fun modelHaveDone(path: String?, code: String) {
        if(path.isNullOrEmpty()){
            return
        }
        Log.i(TAG, "模型已经就绪，模型路径：$path")
        AppExecutors.getInstance().diskIO().execute {
            modelCode = code
            LogUtil.i(TAG, "开始加载模型～")
            val currentTimeMillis = System.currentTimeMillis()
            if (!::tensorflowUtils.isInitialized) {
                tensorflowUtils = TensorflowUtils()
            }
            val errorCode = tensorflowUtils.openSession(path)
            // If the activity was closed while loading, the new session is closed again because
            // onDestroy may already have run.
            if (isDestroyed) {
                tensorflowUtils.closeSession()
            }
            LogUtil.d("模型文件", "初始化结果为: $errorCode")
            // Only codes 0 and 1 count as ready. Any other code leaves modeIsDone false.
            if (errorCode == 0 || errorCode == 1) {
                modeIsDone = true
            }
            val currentTimeMillis1 = System.currentTimeMillis()
            LogUtil.i(
                TAG, "加载模型结束～,耗时" + (currentTimeMillis1 - currentTimeMillis) / 1000 + "s"
            )
        }
    }



    /**
     * On SUCCESS it marks the camera permission as granted and turns the preview on. This is the
     * only place where the view is enabled, so every restart goes through here. Other statuses do
     * nothing.
     */
    internal var mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {
                    findViewById<JavaCameraView>(R.id.camera).isFocusable = true
                    findViewById<JavaCameraView>(R.id.camera).setCameraPermissionGranted()
                    findViewById<JavaCameraView>(R.id.camera).enableView()

                    super.onManagerConnected(status)
                }
            }
        }
    }

    fun initCamearView() {
        findViewById<JavaCameraView>(R.id.camera).setCvCameraViewListener(matCallback)

        initLoadOpenCV()
    }

    /**
     * Every preview frame goes to this listener, which is registered in initCamearView before
     * OpenCV loads.
     */
    private val matCallback: CameraBridgeViewBase.CvCameraViewListener2 = CarPlateActivityMatCallbackClosure(this)


    /**
     * 得到车牌图片后  进行下一步操作
     */
    internal fun imgJumpNext(mat2: Mat) {
        // Crops the frame with minRect, saves the crop, stops the preview and hands the saved file
        // path to the presenter.
        val plateMat = Mat(mat2, minRect)
        Utils.matToBitmap(plateMat, plateBitmap)
        val savePath = BitmapUtils.saveFile(plateBitmap, "car_plate_" + System.currentTimeMillis() + ".jpg")

        plateImagePath = savePath
        findViewById<JavaCameraView>(R.id.camera).disableView()
        getP().getPlateData(plateImagePath)

    }


    /**
     * Checks one frame, and returns early at each check that fails. The preview stays on after an
     * early return, so the next frame is checked the same way.
     */
    internal fun runMode(mat2: Mat) {
        // minRect comes from the RectView overlay mapped onto the frame size, and it is computed
        // only once.
        if (!this::minRect.isInitialized) {
            minRect = BitmapUtils.getCenterPreviewRect(
                    findViewById(R.id.camera),
                findViewById<RectView>(R.id.iv_round),
                    mat2
            )
            plateBitmap = Bitmap.createBitmap(minRect.width, minRect.height, Bitmap.Config.ARGB_8888)
        }
        val plateMat = Mat(mat2, minRect)
        Utils.matToBitmap(plateMat, plateBitmap)
        // The detection model is fed the crop scaled to 192x64 and encoded as base64.
        val scaledBitmap = Bitmap.createScaledBitmap(plateBitmap, 192, 64, true)
        val base64 = BitmapUtils.bitmapToBase64(scaledBitmap)
        val result = tensorflowUtils.runSession(base64, 2)
        val resultArray = result.split(",")
        Log.d(TAG, "结果为: $result")


        //判断是车牌   如果不是车牌  再判断是否是模糊车牌  如果是  保存并上传到阿里云
        if (resultArray.size != 9) {
            LogUtil.d(TAG, "图片不符合要求")
            return
        }
        // Output must have exactly nine values, and the ninth is the score. A score between 0.75
        // and 0.95 marks a doubtful image and sends it to upBadImgFile; any score under 0.95 stops
        // here.
        if (resultArray[8].toFloat() < 0.95) {
            LogUtil.d(TAG, "图片不是车牌")

            if (resultArray[8].toFloat() < 0.95 &&
                resultArray[8].toFloat() > 0.75
            ) {
                upBadImgFile(mat2)
            }

            return
        }


        //判断车牌占比
        if (!((resultArray[2].toFloat() - resultArray[0].toFloat() < 0.2) ||
            (resultArray[4].toFloat() - resultArray[6].toFloat() < 0.2))
        ) {
            // This code runs only when both x2−x0 and x4−x6 are at least 0.2. The range check
            // below then keeps each corner in its own region: point 0 upper left, point 1 upper
            // right, point 2 lower right and point 3 lower left.
            val enterpoint2f = FloatArray(resultArray.size)
            for (index in enterpoint2f.indices) {
                enterpoint2f[index] = resultArray[index].toFloat()
            }


            //裁剪图片
            if (enterpoint2f[0] > 0.1 && enterpoint2f[1] > 0.1 && enterpoint2f[0] < 0.6 && enterpoint2f[1] < 0.5 && enterpoint2f[2] > 0.4 && enterpoint2f[3] > 0.1 && enterpoint2f[2] < 0.9 && enterpoint2f[3] < 0.5 && enterpoint2f[4] > 0.4 && enterpoint2f[5] > 0.5 && enterpoint2f[4] < 0.9 && enterpoint2f[5] < 0.9 && enterpoint2f[6] > 0.1 && enterpoint2f[7] > 0.5 && enterpoint2f[6] < 0.6 && enterpoint2f[7] < 0.9) {
                // 理论上这四个距离应该大致相等  最短的一个如果小于最长的一个一定程度  是可以按照这个点剪裁出来的
                if (Math.sqrt(
                        Math.pow((enterpoint2f[2] - enterpoint2f[0]).toDouble(), 2.0) + Math.pow(
                            (enterpoint2f[3] - enterpoint2f[1]).toDouble(), 2.0
                        )
                    ) > 0.15 && Math.sqrt(
                        Math.pow(
                            (enterpoint2f[5] - enterpoint2f[7]).toDouble(), 2.0
                        ) + Math.pow((enterpoint2f[4] - enterpoint2f[6]).toDouble(), 2.0)
                    ) >
                    0.15 &&
                    Math.sqrt(
                        Math.pow(
                            (enterpoint2f[3] - enterpoint2f[5]).toDouble(), 2.0
                        ) + Math.pow((enterpoint2f[2] - enterpoint2f[4]).toDouble(), 2.0)
                    ) / Math.sqrt(
                        Math.pow((enterpoint2f[2] - enterpoint2f[0]).toDouble(), 2.0) + Math.pow(
                            (enterpoint2f[3] - enterpoint2f[1]).toDouble(), 2.0
                        )
                    ) / 3 < 0.4 &&
                    Math.sqrt(
                        Math.pow((enterpoint2f[3] - enterpoint2f[5]).toDouble(), 2.0) + Math.pow(
                            (enterpoint2f[2] - enterpoint2f[4]).toDouble(), 2.0
                        )
                    ) / Math.sqrt(
                        Math.pow((enterpoint2f[2] - enterpoint2f[0]).toDouble(), 2.0) + Math.pow((enterpoint2f[3] - enterpoint2f[1]).toDouble(), 2.0)
                    ) / 3 > 0.17

                ) {
                    // The checks above required the top and bottom edges to be longer than 0.15,
                    // and right/top/3 to fall between 0.17 and 0.4. For example, top 0.6 and right
                    // 0.45 give 0.45/0.6/3 = 0.25, which passes.
                    LogUtil.d(TAG, "图片符合要求")
                    //当前是正确的车牌 并且在可人为裁剪的范围内
                    val kT = (enterpoint2f[3] - enterpoint2f[1]) / (enterpoint2f[2] - enterpoint2f[0])

                    //两条横线角度基本一致
                    val kB = (enterpoint2f[5] - enterpoint2f[7]) / (enterpoint2f[4] - enterpoint2f[6])
                    // The tangent of the angle between the top and bottom edges. With kT=0 and
                    // kB=0.2 it gives 0.2, which is above 0.1051, so the frame is dropped.
                    val dx = abs(kT - kB) / (kT * kB + 1)
                    if (dx > 0.1051) {
                        return
                    }

                    //两条竖线角度基本一致
                    val kL = (enterpoint2f[7] - enterpoint2f[1]) / abs(enterpoint2f[6] - enterpoint2f[0])
                    // The same angle test for the left and right edges. Using abs on the x
                    // difference keeps the sign of the slope from flipping when a side leans the
                    // other way.
                    val kR = (enterpoint2f[5] - enterpoint2f[3]) / abs(enterpoint2f[4] - enterpoint2f[2])
                    val dx_LR = abs(kR - kL) / (1 + kR * kL)
                    if (dx_LR > 0.1051) {
                        return
                    }


                    // The preview stops once the geometry is accepted. After this, only
                    // initLoadOpenCV or finishing the activity moves on from here.
                    findViewById<JavaCameraView>(R.id.camera).disableView()
                    val previewWidth = plateMat.width()
                    val previewHeight = plateMat.height()
                    val list = mutableListOf<Point>()

                    // Fractions are scaled to crop pixels in corner order: top left, top right,
                    // bottom right, bottom left.
                    list.add(
                        Point(
                            enterpoint2f[0] * previewWidth.toDouble(), enterpoint2f[1] * previewHeight.toDouble()
                        )
                    )
                    list.add(
                        Point(
                            enterpoint2f[2] * previewWidth.toDouble(), enterpoint2f[3] * previewHeight.toDouble()
                        )
                    )
                    list.add(
                        Point(
                            enterpoint2f[4] * previewWidth.toDouble(), enterpoint2f[5] * previewHeight.toDouble()
                        )
                    )
                    list.add(
                        Point(
                            previewWidth.toDouble() * enterpoint2f[6], previewHeight.toDouble() * enterpoint2f[7]
                        )
                    )

                    // The perspective warp maps the four corners onto a flat 128x32 strip for the
                    // OCR model.
                    val size = org.opencv.core.Size(128.0, 32.0)


                    //创建目标bitmap对象并将剪切图片放到上面
                    val carBitmap = BitmapUtils.doPerspectiveTransform(list, plateMat, size)
                    val carvBitmap = Bitmap.createBitmap(
                        carBitmap.width(), carBitmap.height(), Bitmap.Config.ARGB_8888
                    )
                    Utils.matToBitmap(carBitmap, carvBitmap)


                    // One session is shared, so the detection model is closed before the OCR model
                    // opens. The error path further down reverses this swap.
                    tensorflowUtils.closeSession()
                    val externalCacheDir = GarvoRixMax.application?.externalCacheDir
                    val modelFiles = externalCacheDir?.absolutePath + "/license_ocr.pb"
                    LogUtil.e("最终的车牌内容模型开启结果", tensorflowUtils.openSession(modelFiles))
                    val base64Data = BitmapUtils.bitmapToBase64(carvBitmap)
                    //识别车牌里面的内容
                    val carData = tensorflowUtils.runSession(base64Data, 9)
                    LogUtil.e("最终的车牌内容模型返回数据", carData)
                    // Each comma-separated value is an index into the character table loaded
                    // below.
                    val carArray = carData.split(",")


                    val bodyJson = GetJsonDataUtils.getJson("garvorix_pleant_text.json", this)
                    // The table maps index strings to characters. An index equal to the table size
                    // is treated as a blank.
                    val textToJsonMap = Gson().fromJson(bodyJson, HashMap<String, String>()::class.java)


                    var CarNumber = ""
                    var yCarNumber = ""

                    val listCar = mutableListOf<String>()
                    carArray.forEach {
                        // Drops blanks and repeated neighbours. With a table size of 65,
                        // 3,3,65,3,7 becomes 3,3,7, because the blank separates the two 3s.
                        if (it != "${textToJsonMap.size}" && yCarNumber != it) {
                            listCar.add(it)
                        }
                        yCarNumber = it
                    }

                    // A key that is not in the map appends the text "null". That text cannot match
                    // the plate pattern below.
                    for (car in listCar) {
                        CarNumber += textToJsonMap[car]
                    }
                    LogUtil.e("最终的车牌数据为", CarNumber)

                    // Crops plateBitmap again from the full frame, so the saved image is the crop,
                    // not the warped strip.
                    val plateMat = Mat(mat2, minRect)
                    Utils.matToBitmap(plateMat, plateBitmap)

                    val savePath = BitmapUtils.saveFile(plateBitmap, "car_plate_" + System.currentTimeMillis() + ".jpg")
                    plateImagePath = savePath

                    if (!Pattern.compile("([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}(([A-HJ-Z]{1}[A-HJ-NP-Z0-9]{5})|([A-HJ-Z]{1}(([DF]{1}[A-HJ-NP-Z0-9]{1}[0-9]{4})|([0-9]{5}[DF]{1})))|([A-HJ-Z]{1}[A-D0-9]{1}[0-9]{3}警)))|([0-9]{6}使)|((([沪粤川云桂鄂陕蒙藏黑辽渝]{1}A)|鲁B|闽D|蒙E|蒙H)[0-9]{4}领)|(WJ[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼·•]{1}[0-9]{4}[TDSHBXJ0-9]{1})|([VKHBSLJNGCE]{1}[A-DJ-PR-TVY]{1}[0-9]{5})").matcher(CarNumber)
                            .matches()
                    ) {   //当前的字数不符合车牌格式   可以初步减去非车牌图片


                        // A text that fails the pattern swaps the detection model back in and
                        // restarts the camera through initLoadOpenCV.
                        tensorflowUtils.closeSession()
                        val externalCacheDir = GarvoRixMax.application?.externalCacheDir
                        val modelFiles = externalCacheDir?.absolutePath + "/license.pb"
                        tensorflowUtils.openSession(modelFiles)




                        LogUtil.e("车牌子数据不符合要求重新采集", CarNumber)
                        initLoadOpenCV()

                        return

                    } else {
                        // The plate text is wrapped with an empty second field and sent on through
                        // upLoadHostory.
                        val bean = PlateDataBean(CarNumber, "")
                        val json = Gson().toJson(bean)
                        upLoadHostory(json)
                        return
                    }

                } else {
                    return
                }


            }
        } else {
            LogUtil.d(TAG, "图片占比不够")
        }

    }


    /**
     * 上传识别记录
     */
    fun upLoadHostory(succerJson: String) {
        // Posts a record of the request, built from outside_no and the current time. It does not
        // send the plate text itself.
        val reqData = OcRequestDataBean(GarvoRixMax.outside_no, "${System.currentTimeMillis()}")
        val json = Gson().toJson(reqData)
        Log.i("PCarInfo", "车牌记录reqData：$json")
        val build = HttpClientUtils()
                .post("${Api.API_BASE_URL_2}gauss/api/license_plate_ocr_sdk_v2.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("serviceName", "license_plate_ocr_sdk_v2")
                .addParameter("platformNo", GarvoRixMax.platformNo)
                .addParameter("reqData", json)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    // Success and failure both end in succerData, so the result reaches the caller
                    // even when the record upload fails.
                    override fun onSuccess(data: String?) {
                        succerData(succerJson)

                    }

                    override fun onError(error: String?) {
                        succerData(succerJson)

                    }
                }).build()
        // addNetCall registers the request with BaseActivity.
        addNetCall(build)


    }


    /**
     * Asks for camera and storage permissions, and closes the activity if they are denied. It is
     * also the restart path after a rejected plate and after a dialog retry.
     */
    private fun initLoadOpenCV() {
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                // If the bundled OpenCV fails to start, it falls back to the async loader.
                // Otherwise it calls the callback directly, which enables the preview.
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync(
                            "3.4.11", applicationContext, mLoaderCallback
                    )
                } else {
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
                }
            }

            override fun forbitPermissons() {
                finish()
            }
        }, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
    }


    /**
     * 上传坏的数据图片
     */
    private fun upBadImgFile( mat: Mat) {
        // At most one doubtful frame is uploaded while a previous upload is pending or has
        // succeeded.
        if (collectNumber >= 1) {
            return
        }
        collectNumber++

        val plateMat = Mat(mat, minRect)
        Utils.matToBitmap(plateMat, plateBitmap)
        val path = BitmapUtils.saveFile(plateBitmap, "car_plate_bad.jpg")

        AliOssUtils.upImgOssFile(File(path), "plate") {
            if (!it) {
                // A failed upload brings the count back to 0, so a later doubtful frame can be
                // uploaded again.
                collectNumber = if (collectNumber-- < 0) 0 else collectNumber
            }
        }
    }


    /**
     * Adds type "1" and the saved image path to the plate JSON, passes it to the listener and
     * finishes, all on the UI thread.
     */
    fun succerData(jsonData: String) {
        runOnUiThread {
            val jsonObject = JSONObject(jsonData).put("type", "1").put("img", plateImagePath)
            GarvoRixMax.carPlateLinstener?.onSuccess(jsonObject.toString())
            finish()
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside. "取消" closes the activity, and
     * "重试" restarts the camera through initLoadOpenCV.
     */
    fun onErrorData(errorcode: String, errorMsg: String) {
        MsgShargooDialog.MsgBuild(this).setCancelable_2(false)
            .setTitle_2(errorMsg).setCancelListener("取消") {
                it.dismiss()
                finish()
            }.setYesListener("重试") {
                it.dismiss()
                initLoadOpenCV()

            }.show()
    }

    /**
     * Toggles the flash from the camera's current mode. Only "off" turns the flash on.
     */
    fun openFlash() {

        var isOpen = false

        if (findViewById<JavaCameraView>(R.id.camera).mCamera != null) {
            val camera = findViewById<JavaCameraView>(R.id.camera).mCamera
            val parameters = camera.parameters
            if (parameters.flashMode == "off") {
                isOpen = true
            } else {
                isOpen = false
            }
        }



        // isOpen stays false when there is no camera, so the off branch runs and the icon shows
        // off.
        if (isOpen) {

            findViewById<JavaCameraView>(R.id.camera).openFlash(true)
            findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.shargoo_open_flash)
            findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_title_blue))
        } else {

            findViewById<JavaCameraView>(R.id.camera).openFlash(false)
            findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.shargoo_close_flash)
            findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_white))

        }

    }


}
