/*
 * Runs a camera screen that scans an invoice. initData loads OpenCV and asks the presenter for the
 * detection model, and modelHaveDone opens a TensorFlow session with it. imgJumpNext runs the
 * model on each frame cropped to captRect and shows a guidance message; once every check passes,
 * it saves the crop, stops the camera and hands the file path to the presenter. captRequestDate
 * does the same without checks, for the capture button. succerData reads the recognition JSON into
 * fields for p.getReceiptType; succerCheckReceipt or errorCheckReceipt then adds a state and the
 * image path to that JSON, passes it to GarvoRixMax.receiptLinstener and closes the screen.
 */
package com.garvorix.max_library.receipt

import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.MathUtils
import com.garvorix.max_library.view.TextJavaCamerView
import jmvp.utils.ToastUtils
import org.json.JSONException
import org.json.JSONObject
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Rect

class ReceiptSacnActivity : BaseActivity<PReceiptSacnActivity>() {
    val TAG = "ReceiptSacnActivity"
    var infoImagePath = ""
    @Volatile
    var isCapt = false
    /**
     * Crop region applied to each frame; imgJumpNext and captRequestDate dereference it with !!,
     * so it must be set before either runs.
     */
    var captRect: Rect? = null

    /**
     * Assigned only in succerData; succerCheckReceipt and errorCheckReceipt write into it, so
     * calling them first throws UninitializedPropertyAccessException.
     */
    lateinit var jsonData: JSONObject

    /**
     * Session opened by modelHaveDone, used by imgJumpNext and closed in onDestroy.
     */
    var tensorflowUtils = TensorflowUtils()

    var frame_index = 0

    /**
     * Passed to OpenCVLoader.initAsync, or told SUCCESS directly when the bundled libraries load.
     */
    private var mLoaderCallback: BaseLoaderCallback? = LoaderCallback(this, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_capt).setOnClickListener {
            isCapt = true
        }
        findViewById<LinearLayout>(R.id.ll_flash).setOnClickListener {
            openFlash()
        }
        // The capture button appears only when the countdown callback reports isFinish; the time
        // value is not used.
        startDonwTime(7f) { time: Long, isFinish: Boolean ->
            if (isFinish) {
                findViewById<LinearLayout>(R.id.ll_capt).visibility = View.VISIBLE

            }

        }

    }

    override fun getLayoutId(): Int = R.layout.activity_receipt_sacn
    override fun onPause() {
        super.onPause()
        // Only the flash button's icon and label go back to the off look here; the camera's flash
        // mode is not changed.
        findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.shargoo_close_flash)
        findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_white))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops frame delivery before releasing the camera, then closes the model session.
        if (findViewById<TextJavaCamerView>(R.id.cameraview) != null) {
            findViewById<TextJavaCamerView>(R.id.cameraview).disableView()
            findViewById<TextJavaCamerView>(R.id.cameraview).releaseCamera()
        }
        tensorflowUtils.closeSession()
    }

    var modeIsDone = false
    fun modelHaveDone(path: String?) {
        val state = tensorflowUtils.openSession(path)
        LogUtil.d("发票模型初始化", "结果" + state)
        // Only openSession results 0 and 1 count as success; any other value shows a toast and
        // closes the screen.
        if (state == 1 || state == 0) {
            modeIsDone = true

        } else {
            ToastUtils.show(this, "模型初始化失败,请重试")
            finish()
        }
    }

    override fun newP(): PReceiptSacnActivity = PReceiptSacnActivity()
    override fun initData(savedInstanceState: Bundle?) {

        // The frame listener is attached before OpenCV is loaded and before the model is
        // requested.
        findViewById<TextJavaCamerView>(R.id.cameraview).setCvCameraViewListener(CameraViewListener(this))


        initLoadOpenCV()
        p.getModel("invoice_detect_sdk")
    }

    internal fun imgJumpNext(mat: Mat) {
        // The bitmap keeps the full crop size, and the model's normalized output is scaled by that
        // size below.
        var bitmap = Bitmap.createBitmap(captRect!!.width, captRect!!.height, Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(Mat(mat, captRect), bitmap)
        // The model gets a 300x390 scaled copy as Base64; the full-size crop stays in bitmap for
        // saving.
        var imageData = BitmapUtils.bitmapToBase64(Bitmap.createScaledBitmap(bitmap, 300, 390, true))
        val shuju = tensorflowUtils.runSession(imageData, 8)
        LogUtil.d("发票模型结果", shuju)
        // Expected output is a score followed by eight normalized coordinates, four x,y pairs at
        // indices 1 to 8; any other count drops the frame silently.
        var list = shuju.split(",")
        if (list.size != 9) {
            return
        }
        // hengchang is the x span from pair 1 to pair 2 and shuchang the y span from pair 1 to
        // pair 3, both as fractions of the crop.
        var hengchang = (list[3].toFloat() - list[1].toFloat())

        var shuchang = list[6].toFloat() - list[2].toFloat()
        // Orientation is chosen by pixel span: on a 1000x1300 crop, hengchang 0.8 and shuchang 0.5
        // give 800 > 650, so messages go through setMsg; otherwise they go through
        // setMsgHorizontal.
        var isHeng = ((list[3].toFloat() - list[1].toFloat()) * bitmap.width) > ((list[6].toFloat() - list[2].toFloat()) * bitmap.height)

        var qi = MathUtils.pointToLineArea(list[1].toFloat() * bitmap.width, list[2].toFloat() * bitmap.height, list[3].toFloat() * bitmap.width, list[4].toFloat() * bitmap.height, list[5].toFloat() * bitmap.width, list[6].toFloat() * bitmap.height)
        var qi1 = MathUtils.pointToLineArea(list[3].toFloat() * bitmap.width, list[4].toFloat() * bitmap.height, list[5].toFloat() * bitmap.width, list[6].toFloat() * bitmap.height, list[7].toFloat() * bitmap.width, list[8].toFloat() * bitmap.height)
        // qi2 sums pointToLineArea over index pairs 1,2,3 and 2,3,4 in pixels, and is compared
        // below with a share of the crop area.
        var qi2 = (qi + qi1)
        if (isHeng) {

            // A score below 0.9 reports no invoice, and 0.9 up to 0.95 asks to keep the invoice
            // whole; each early return leaves the camera running for the next frame.
            if (list[0].toFloat() < 0.9)
            //未发现发票
            {
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsg("未发现发票")
                return
            } else if (list[0].toFloat() < 0.95)
            //请保持发票完整
            {
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsg("请保持发票完整")
                return
            } else if (hengchang * bitmap.width * 1.2 > bitmap.width || shuchang * bitmap.height * 1.5 > bitmap.height)
            //请远离一些
            {
                // Reached when hengchang is above 1/1.2 (about 0.83) or shuchang is above 1/1.5
                // (about 0.67).
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsg("请远离一些")
                return
            } else if (qi2 * 1.2 * 1.5 < bitmap.width * bitmap.height * 0.3) {
                // Reached when qi2 is below width*height*0.3/1.8, a sixth of the crop area: 216667
                // for a 1000x1300 crop.
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsg("请靠近一些")
                return
            } else {
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsg("完成")

            }
        } else {
            if (list[0].toFloat() < 0.9)
            //未发现发票
            {
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("未发现发票")
                return
            } else if (list[0].toFloat() < 0.95)
            //请保持发票完整
            {
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("请保持发票完整")
                return
            } else if (hengchang * bitmap.width * 1.5 > bitmap.width || shuchang * bitmap.height * 1.2 > bitmap.height)
            //请远离一些
            {
                // The factors swap here: hengchang above 1/1.5 or shuchang above 1/1.2 triggers
                // it.
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("请远离一些")
                return
            } else if (qi2 * 1.2 * 1.5 < bitmap.width * bitmap.height * 0.6) {
                // The bar is twice the upright one: qi2 must reach width*height*0.6/1.8, a third
                // of the crop area.
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("请靠近一些")
                return
            } else {
                findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("完成")

            }
        }
        // Only a frame that passes every check gets here: the full-size crop is saved under a
        // timestamp name, frames stop, and the presenter receives the path.
        infoImagePath = BitmapUtils.saveFile(bitmap, System.currentTimeMillis().toString() + ".jpg")
        findViewById<TextJavaCamerView>(R.id.cameraview).disableView()
        p.getkData(infoImagePath)
    }

    fun captRequestDate(mat: Mat) {
        // Manual capture: frames stop first, and the current frame is cropped and saved without
        // any model check.
        findViewById<TextJavaCamerView>(R.id.cameraview).disableView()
        var bitmap = Bitmap.createBitmap(captRect!!.width, captRect!!.height, Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(Mat(mat, captRect), bitmap)
        infoImagePath = BitmapUtils.saveFile(bitmap, System.currentTimeMillis().toString() + ".jpg")
        p.getkData(infoImagePath)
    }

    private fun initLoadOpenCV() {
        // initDebug tries the bundled OpenCV libraries; if that fails, initAsync loads version
        // 3.4.11 through OpenCV Manager and reports to mLoaderCallback later.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(
                    "3.4.11",
                    applicationContext,
                    mLoaderCallback
            );
        } else {
            mLoaderCallback?.onManagerConnected(LoaderCallbackInterface.SUCCESS)
        }
    }

    fun onErrorData(msg: String) {
        // The left button retries by loading OpenCV again; closing the dialog and the right button
        // do nothing.
        DialogUtils.showErrorDialog(this, 0, "失败", msg, "重试", object : DialogUtils.OnClickListener {
            override fun onClose() {

            }

            override fun onGightClick() {
            }

            override fun onLeftClick() {
                initLoadOpenCV()
            }

        })

    }

    @Throws(JSONException::class)
    fun succerData(string: String) {
        jsonData = JSONObject(string)
        val jsonArray = jsonData.optJSONArray("result")
        // A missing or empty result array is reported as an error, and nothing reaches the
        // presenter.
        if (jsonArray == null || jsonArray.length() == 0) {
            onErrorData("识别结果为空")
            return
        }
        // An unknown type code leaves receiptType and amount empty.
        val receiptData = jsonArray[0] as JSONObject
        val receiptTypeCode = receiptData.optString("type")
        val receiptNumber = receiptData.optJSONObject("details").optString("number")
        val receiptCode = receiptData.optJSONObject("details").optString("code")
        var receiptEndCode = receiptData.optJSONObject("details").optString("check_code")
        // Keeps the last six characters: a 20-character check code becomes substring(14).
        if (receiptEndCode.length > 6) {
            receiptEndCode = receiptEndCode.substring((receiptEndCode.length - 6))
        }
        var receiptType = ""
        var amount = ""
        // Codes 10104 and 10105 both map to type 03 but take the amount from pretax_amount and
        // total respectively; codes 10101 to 10103 send an empty amount.
        when (receiptTypeCode) {
            "10100" -> {
                receiptType = "01"
                amount = receiptData.optJSONObject("details").optString("pretax_amount")
            }
            "10101" -> {
                receiptType = "04"
                amount = ""
            }
            "10102" -> {
                receiptType = "10"
                amount = ""
            }
            "10103" -> {
                receiptType = "11"
                amount = ""
            }
            "10104" -> {
                receiptType = "03"
                amount = receiptData.optJSONObject("details").optString("pretax_amount")

            }
            "10105" -> {
                receiptType = "03"
                amount = receiptData.optJSONObject("details").optString("total")

            }
        }
        var date = receiptData.optJSONObject("details").optString("date")
        // Removes the year, month and day characters, keeping what lies between them.
        if (date.isNotEmpty()) {
            date = date.replace("年", "").replace("月", "").replace("日", "")
        }

        p.getReceiptType(receiptType, receiptNumber, receiptCode, receiptEndCode, amount, date)
    }

    @Throws(JSONException::class)
    fun succerCheckReceipt(string: String) {
        // Adds the check state and the saved image path to the recognition JSON and sends the
        // whole object to the listener; the screen closes even when no listener is set.
        jsonData.put("chaeck_receipt_state", string)
        jsonData.put("imgPath", infoImagePath)
        GarvoRixMax.receiptLinstener?.onSuccess(jsonData.toString())
        finish()
    }

    fun errorCheckReceipt(msg: String) {
        // Failure is still delivered through onSuccess, with a fixed failure text as the check
        // state.
        jsonData.put("chaeck_receipt_state", "校验失败,服务器异常")
        jsonData.put("imgPath", infoImagePath)
        GarvoRixMax.receiptLinstener?.onSuccess(jsonData.toString())
        finish()
    }

    //打开关闭闪光灯
    fun openFlash() {
        // With a camera, FLASH_MODE_OFF turns the flash on and highlights the button, and any
        // other mode turns it off; without a camera, only the off state is applied.
        if (findViewById<TextJavaCamerView>(R.id.cameraview).mCamera != null) {
            val mCamera = findViewById<TextJavaCamerView>(R.id.cameraview).mCamera
            val mParaments = mCamera.getParameters()
            if (mParaments.getFlashMode() == Camera.Parameters.FLASH_MODE_OFF) {
                findViewById<TextJavaCamerView>(R.id.cameraview).openFlash(true)
                findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.shargoo_open_flash)
                findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_title_blue))

            } else {
                findViewById<TextJavaCamerView>(R.id.cameraview).openFlash(false)
                findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.shargoo_close_flash)
                findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_white))

            }
        } else {
            findViewById<TextJavaCamerView>(R.id.cameraview).openFlash(false)
            findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.shargoo_close_flash)
            findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_white))
        }
    }

}
