package com.garvorix.max_library.receipt_multiple

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.view.TextJavaCamerView
import jmvp.utils.ToastUtils
import org.json.JSONArray
import org.json.JSONObject
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Rect

/**
 * Scans several invoices in a row. Each one is captured by the invoice model (on its own thread) or
 * by the capture button; after each the user takes the next, takes it again or finishes. Each kept
 * image is sent (recognised, verified and uploaded to the invoice service with the invoiceToken and
 * invoiceDeviceId extras) when the next is taken or at the end; once all have answered, the
 * ReceiptMultipleLinstener gets the results as a JSON array, in capture order.
 */
class ReceiptSacnMultipleActivity : BaseActivity<PReceiptSacnMultipleActivity>() {
    val TAG = "ReceiptSacnMultipleActivity"
    var frame_index = 0
    var captRect: Rect? = null
    @Volatile
    var isCapt = false
    @Volatile
    var modeIsDone = false
    @Volatile
    var pbCheckOver = true
    var checkPbThreadHandler: Handler? = null
    var collectionNumber = 0
    var imgPathList: MutableList<String> = ArrayList()
    var infoImagePath = ""
    var isOver = false
    var invoiceToken = ""
    var invoiceDeviceId = ""
    private val sentList = ArrayList<String>()
    private val results = HashMap<String, JSONObject>()
    private val tensorflowUtils = TensorflowUtils()
    private val mLoaderCallback = ReceiptSacnMultipleActivityMLoaderCallbackClosure(this, this)

    override fun getLayoutId(): Int = R.layout.activity_receipt_sacn_multiple

    override fun newP(): PReceiptSacnMultipleActivity = PReceiptSacnMultipleActivity()

    override fun initData(savedInstanceState: Bundle?) {
        invoiceToken = intent.getStringExtra("invoiceToken") ?: ""
        invoiceDeviceId = intent.getStringExtra("invoiceDeviceId") ?: ""
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.ll_capt).setOnClickListener { isCapt = true }
        findViewById<TextJavaCamerView>(R.id.cameraview).setCvCameraViewListener(ReceiptSacnMultipleActivityInitDataClosure(this))
        Thread(ReceiptSacnMultipleActivityCheckPbThreadClosure(this), "invoice model").start()
        initLoadOpenCV()
        p.getModel("invoice_detect_sdk")
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<TextJavaCamerView>(R.id.cameraview).disableView()
        checkPbThreadHandler?.looper?.quit()
        tensorflowUtils.closeSession()
    }

    fun initLoadOpenCV() {
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallback)
        } else {
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
        }
    }

    fun modelHaveDone(path: String?) {
        val state = tensorflowUtils.openSession(path)
        LogUtil.d("发票模型初始化", "结果$state")
        if (state == 1 || state == 0) {
            modeIsDone = true
        } else {
            ToastUtils.show(this, "模型初始化失败,请重试")
            finish()
        }
    }

    /**
     * The invoice model (mode 8) answers its score and the four corners: a score of 0.95 or more
     * is a whole invoice, which is kept.
     */
    fun imgJumpNext(mat: Mat) {
        val bitmap = crop(mat)
        val list = tensorflowUtils.runSession(BitmapUtils.bitmapToBase64(Bitmap.createScaledBitmap(bitmap, 300, 390, true)), 8).split(",")
        if (list.size != 9) {
            return
        }
        val camera = findViewById<TextJavaCamerView>(R.id.cameraview)
        when {
            list[0].toFloat() < 0.9 -> camera.setMsg("未发现发票")
            list[0].toFloat() < 0.95 -> camera.setMsg("请保持发票完整")
            else -> keep(bitmap)
        }
    }

    /** The capture button: the frame is kept as it is. */
    fun captRequestDate(mat: Mat) {
        keep(crop(mat))
    }

    private fun crop(mat: Mat): Bitmap {
        val bitmap = Bitmap.createBitmap(captRect!!.width, captRect!!.height, Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(Mat(mat, captRect), bitmap)
        return bitmap
    }

    private fun keep(bitmap: Bitmap) {
        infoImagePath = BitmapUtils.saveFile(bitmap, System.currentTimeMillis().toString() + ".jpg")
        imgPathList.add(infoImagePath)
        runOnUiThread(ReceiptSacnMultipleActivityShowSuccessMsgDialogClosure(this))
    }

    /** Sends the kept images not sent yet. */
    fun sendNet() {
        for (path in imgPathList) {
            if (!sentList.contains(path)) {
                sentList.add(path)
                p.getkData(path)
            }
        }
        handOver()
    }

    /** The answer for one image: its result, or its error code and message. */
    fun successData2(imgPath: String, json: String) {
        results[imgPath] = JSONObject(json)
        handOver()
    }

    private fun handOver() {
        if (isOver && imgPathList.all { results.containsKey(it) }) {
            stopLoading()
            GarvoRixMax.receiptMultipleLinstener?.onSuccess(JSONArray(imgPathList.map { results[it] }).toString())
            finish()
        }
    }
}
