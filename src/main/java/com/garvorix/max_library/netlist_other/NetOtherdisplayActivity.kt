/*
 * Shows a picture file, a title and a recognition result as label and value rows. initData reads
 * the imgPath, type and jsonData extras, decodes the picture into iv_img and puts the type text in
 * tv_title. It then chooses a row builder by type: the bank builder maps a fixed set of short keys
 * to labels, and the invoice builder walks the object recursively, flattening nested objects and
 * arrays into rows. Every row is inflated from the same item layout and appended to ll_content in
 * key iteration order.
 */
package com.garvorix.max_library.netlist_other

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.util.LogUtil

import java.io.FileInputStream

import org.json.JSONException
import org.json.JSONObject

class NetOtherdisplayActivity : BaseActivity<PNetOtherdisplayActivity>() {
    /**
     * The three fields hold the intent extras and are filled in initData before either row builder
     * reads jsonData.
     */
    var imgPath:String?=""
    var jsonData:String?=""
    var type:String?=""

    /**
     * Each constant is compared against the type extra in initData, and that same text becomes the
     * screen title.
     */
    companion object {
        const val Bank_Ocr = "银行回单"

        const val Car_Plate = "车牌识别"

        const val Invoice_Ocr = "发票OCR"

        const val Business_License_Ocr = "营业执照"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_net_otherdisplay
    }

    override fun newP(): PNetOtherdisplayActivity {
        return PNetOtherdisplayActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {
        imgPath = intent.getStringExtra("imgPath")
        type = intent.getStringExtra("type")
        jsonData = intent.getStringExtra("jsonData")

        if (!imgPath.isNullOrEmpty()){
            // use closes the stream once decoding ends; if decodeStream cannot decode the file it
            // returns null, and the ImageView shows no bitmap.
            var bitmap=FileInputStream(imgPath).use { BitmapFactory.decodeStream(it) }
            findViewById<ImageView>(R.id.iv_img).setImageBitmap(bitmap)
        }

        if (!type.isNullOrEmpty()){
            findViewById<TextView>(R.id.tv_title).text=type
        }

        // Only the bank and invoice types add rows; a null or any other type shows just the image
        // and title.
        when(type){
            Bank_Ocr->    addBankOcrView()
            Invoice_Ocr ->{
                try {
                    // A null jsonData becomes empty text, which JSONObject rejects with a
                    // JSONException caught here.
                    addInvoiceOcrView(JSONObject(jsonData.orEmpty()))
                } catch (e: JSONException) {
                    // No content rows are shown when the data is missing or not an object.
                }
            }
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }

    }


    //添加文字的组件
    private fun addBankOcrView() {
        // The bank builder parses jsonData itself and returns before adding any row if parsing
        // fails.
        var jsonObject=try { JSONObject(jsonData.orEmpty()) } catch (e: JSONException) { return }
        val keys = jsonObject.keys()

        while (keys.hasNext()) {
            val key = keys.next()
            // value is only logged; the field text comes from optString below, which turns numbers
            // and booleans into text.
            val value = jsonObject.opt(key) // 获取值，可能是基本类型、对象或数组
            LogUtil.d(key,value)
            var name:String?=null
            // A key outside D, M, N, PA, PB, PN, RA, RB and RN leaves name null and adds no row;
            // for example {"M":100,"X":1} yields one row with the M label and "100".
            when(key){
                "D"->{
                 name="转账时间"
                }
                "M"->{
                 name="转账金额"
                }
                "N"->{
                name="附言，摘要，用途"
                }
                "PA"->{
                name="付款人账号"
                }
                "PB"->{
                name="付款银行"
                }
                "PN"->{
                name="付款人姓名"
                }
                "RA"->{
                name="收款账号"
                }
                "RB"->{
                name="收款银行"
                }
                "RN"->{
                name="收款人姓名"
                }

            }
            if (!name.isNullOrEmpty()){
                // With a null parent, the item root's XML layout params are not applied, and
                // addView gives the row the container's default params.
                var rootView=LayoutInflater.from(context).inflate(R.layout.layout_dengji_content_fragment_item,null,false)
                var tv1 =rootView.findViewById<TextView>(R.id.tv1)
                tv1.text=name

                var et1=rootView.findViewById<EditText>(R.id.et1)
                et1.setText(jsonObject.optString(key))
                findViewById<LinearLayout>(R.id.ll_content).addView(rootView)
            }

        }
    }


    // 1 = 对象, 2 = 数组, 3 = 普通值 (见 isArrayOrObject)
    private fun addInvoiceOcrView(jsonObject: JSONObject) {
        // Rows use the raw key as the label, so keys from nested objects appear flat beside
        // top-level keys, and a key repeated at different depths gives several rows.
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            when(isArrayOrObject(key,jsonObject)){
                1->{
                    val jsonObject2 = jsonObject.optJSONObject(key)
                    addInvoiceOcrView(jsonObject2)
                }
                2 ->{
                    val jsonArray = jsonObject.optJSONArray(key)
                    // Elements are recursed in order until the first non-object element, which
                    // yields one row of the key and the whole array text. For example,
                    // [{"x":1},"y"] gives a row x = 1 and then a row with the full array.
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        try {
                            val jsonObject2 = jsonArray.getJSONObject(i)
                              addInvoiceOcrView(jsonObject2)
                        }catch (e:JSONException){
                            val rootView = LayoutInflater.from(context).inflate(R.layout.layout_dengji_content_fragment_item, null, false)
                            var tv1=rootView.findViewById<TextView>(R.id.tv1)
                            tv1.text=key
                            val et1=rootView.findViewById<EditText>(R.id.et1)
                             et1.setText(jsonArray.toString())
                            findViewById<LinearLayout>(R.id.ll_content).addView(rootView)
                            break
                        }

                    }
                }
                3 ->{
                    var rootView = LayoutInflater.from(context).inflate(R.layout.layout_dengji_content_fragment_item, null, false)
                    var tv1 = rootView.findViewById<TextView>(R.id.tv1)
                    tv1.text = key
                    var et1=rootView.findViewById<EditText>(R.id.et1)
                    et1.setText(jsonObject.optString(key))
                    findViewById<LinearLayout>(R.id.ll_content).addView(rootView)
                }
            }

        }
    }

    /**
     * Classifies the value by trying getJSONObject and then getJSONArray, each of which throws
     * when the type differs, so strings, numbers, booleans and JSON null all fall through to 3.
     */
    private fun isArrayOrObject(key: String, jsonObject: JSONObject): Int {
        try {
            val jsonObject= jsonObject.getJSONObject(key)
            if (jsonObject==null){
              return 3
            }else {
                return 1
            }
        }catch (e:JSONException){
            try {
                val jsonArray = jsonObject.getJSONArray(key)
                if (jsonArray==null){
                    return 3
                }else {
                    return 2
                }
            }catch (e:JSONException){
                return 3
            }
        }
    }



}
