/*
 * Runs a three-step chain for one receipt image: it uploads the image for recognition, sends the
 * first recognized entry for verification, then posts the combined result to an upload endpoint.
 * Each step starts only from the previous step's callback, so the order is fixed. Each outcome
 * reaches the view through successData2, keyed by the image path. Failures carry code 201
 * (recognition), 202 (verification transport error) or 203 (upload). getModel is separate: it
 * requests model info and hands the reply to its own callback class.
 */
package com.garvorix.max_library.receipt_multiple

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.LogUtil
import jmvp.utils.ToastUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class PReceiptSacnMultipleActivity : BaseActivityP<ReceiptSacnMultipleActivity>() {

    /**
     * The model download listener also reads this TAG for its log line.
     */
    val TAG = "PReceiptSacnActivity"

    // 供单独的回调类访问受保护的 getV()
    internal fun getVInternal(): ReceiptSacnMultipleActivity? = getV()


    /**
     * With an empty token, no request is built and only a toast is shown. Otherwise the call is
     * handed to the view through addNetCall, and PReceiptSacnMultipleActivityGetModelBuildClosure,
     * built around this presenter, receives the reply.
     */
    fun getModel(modelId: String) {
        if (!TextUtils.isEmpty(GarvoRixMax.token)) {
            val builder = HttpClientUtils()
                .post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode", modelId)
                .setCallBack(PReceiptSacnMultipleActivityGetModelBuildClosure(this))
                .build()

            getV()?.addNetCall(builder)
        } else {
            ToastUtils.Toast(getV(), "token不能为空")
        }


    }

/**
 * 上传图片识别，参数：image、serviceName、platformNo、reqData
 * */
fun getkData(image: String) {
    // Serialized by Gson into the reqData form field as an object holding outside_no and a
    // millisecond timestamp.
    val gaussRequestBean = JsonObject()
    gaussRequestBean.addProperty("outside_no", GarvoRixMax.outside_no)
    gaussRequestBean.addProperty("timestamp", System.currentTimeMillis())

    val onRequestCallBack = object : HttpClientUtils.OnRequestCallBack {
        override fun onSuccess(json: String?) {
            succerCheck(image, json)

        }

        // A transport failure is reported in the same code-201 shape that succerCheck uses for
        // rejected recognitions, so the view handles both alike.
        override fun onError(errorMsg: String?) {
            val errorJsonObject = JSONObject()
            errorJsonObject.put("errorMesager", "识别服务器异常")
            errorJsonObject.put("code", 201)
            getV()?.successData2(image, errorJsonObject.toString())
        }

    }


        val builder = HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/api/multiple_invoice_sdk.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", File(image))
            .addParameter("serviceName", "multiple_invoice")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter(
                "reqData",
                Gson().toJson(gaussRequestBean)
            )
            .setCallBack(onRequestCallBack)
            .build()
        getV().addNetCall(builder)

}

    /**
     * 识别失败时回调错误，否则进入核验
     * */
    private fun succerCheck(imagePath: String, allJson: String?){
        // Reports code 201 when success is false or data.msg is non-empty. Otherwise it forwards
        // to getReceiptType.
        LogUtil.e("第一步识别接口", allJson)
        val replyJson = JSONObject(allJson)
        if (!replyJson.optBoolean("success")) {
            val errorJsonObject = JSONObject()
            errorJsonObject.put("errorMesager", replyJson.optString("message"))
            errorJsonObject.put("code", 201)
            getV()?.successData2(imagePath, errorJsonObject.toString())
        } else {
            if(!replyJson.optJSONObject("data").optString("msg").isNullOrEmpty()){
                val msg = replyJson.optJSONObject("data").optString("msg")
                val errorJsonObject = JSONObject()
                errorJsonObject.put("errorMesager", msg)
                errorJsonObject.put("code", 201)
                getV()?.successData2(imagePath, errorJsonObject.toString())
            }else{
                // data.res is preferred when present, and data itself is the fallback. Either way,
                // getReceiptType expects an object holding a result array.
                val resJson = replyJson.optJSONObject("data").optJSONObject("res")
                val resultJson = replyJson.optJSONObject("data")


                if (resJson != null) {
                    getReceiptType(imagePath, resJson.toString())
                } else {
                    getReceiptType(imagePath, resultJson.toString())
                }
            }
        }
    }


    @Throws(JSONException::class)
    fun getReceiptType(imgPath: String, jsonData: String) {
        // Only the first entry of result is used. Its details become the verification parameters,
        // and the parsed object is later annotated and passed to upReceipt.
        LogUtil.e("第二步核验接口", jsonData)
        val shiBieData = JSONObject(jsonData)

        val result = shiBieData.optJSONArray("result")
        // A missing or empty result array ends the chain here with code 201, and no verification
        // request is sent.
        if (result == null || result.length() == 0) {
            val errorJsonObject = JSONObject()
            errorJsonObject.put("errorMesager", "识别结果为空")
            errorJsonObject.put("code", 201)
            getV()?.successData2(imgPath, errorJsonObject.toString())
            return
        }
        val firstResult = result.get(0) as JSONObject

        val type = firstResult.optString("type")
        val no = firstResult.optJSONObject("details").optString("number")
        val code = firstResult.optJSONObject("details").optString("code")
        var check_code = firstResult.optJSONObject("details").optString("check_code")
        // Keeps the last 6 characters, so "12345678" becomes "345678". Codes of 6 or fewer
        // characters are kept whole.
        if (check_code.length > 6) {
            check_code = check_code.substring(check_code.length - 6, check_code.length)
        }
        var total = ""
        var verifyType = ""
        // Types 10101 to 10103 send an empty total, 10105 uses total instead of pretax_amount, and
        // any other type leaves both type and total empty.
        when (type) {
            "10100" -> {
                total = firstResult.optJSONObject("details").optString("pretax_amount")
                verifyType = "01"
            }
            "10101" -> {
                total = ""
                verifyType = "04"
            }
            "10102" -> {
                total = ""
                verifyType = "10"
            }
            "10103" -> {
                total = ""
                verifyType = "11"
            }
            "10104" -> {
                total = firstResult.optJSONObject("details").optString("pretax_amount")
                verifyType = "03"
            }
            "10105" -> {
                total = firstResult.optJSONObject("details").optString("total")
                verifyType = "03"
            }
        }
        var createDate = firstResult.optJSONObject("details").optString("date")
        if (createDate.isNotEmpty()) {
            // Removes the year, month and day characters, leaving only the numeric parts joined
            // together.
            createDate = createDate.replace("年", "").replace("月", "").replace("日", "")
        }
        val receiptInfoBean = JSONObject()
        receiptInfoBean.put("type", verifyType)
        receiptInfoBean.put("no", no)
        receiptInfoBean.put("code", code)
        receiptInfoBean.put("codeLast6", check_code)
        receiptInfoBean.put("total", total)
        receiptInfoBean.put("createDate", createDate)
        receiptInfoBean.put("outside_no", GarvoRixMax.outside_no)
        receiptInfoBean.put("timestamp", System.currentTimeMillis())

        LogUtil.d("发票核验参数", receiptInfoBean.toString())
        HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/invoice_verify_sdk.json")
            .setHead("token", GarvoRixMax.token)
            .addParameter("serviceName", "invoice_verify")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", receiptInfoBean.toString())
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    // imgPath is added to the recognition JSON so that upReceipt receives it.
                    shiBieData.put("imgPath", imgPath)

                    val verifyReply = JSONObject(json)
                    // A rejected verification does not stop the chain. The server message becomes
                    // the state and the upload still happens.
                    if (verifyReply.optBoolean("success")) {
                        shiBieData.put("chaeck_receipt_state", "核验一致")
                        upReceipt(imgPath, shiBieData.toString())
                    } else {
                        shiBieData.put("chaeck_receipt_state", verifyReply.optString("message"))
                        upReceipt(imgPath, shiBieData.toString())
                    }
                }

                // A transport error stops before the upload. The view gets the recognition JSON
                // marked with code 202.
                override fun onError(errorMsg: String) {
                    shiBieData.put("imgPath", imgPath)
                    shiBieData.put("code", 202)
                    shiBieData.put("chaeck_receipt_state", "核验服务器异常")

                    getV()?.successData2(imgPath, shiBieData.toString())
                }
            }).build()
    }


    fun upReceipt(imagePath: String, jsonData: String) {
        LogUtil.e("第三步上传接口", jsonData)
        // Re-parses the annotated recognition JSON into a bean. That bean is what the view finally
        // receives, with upLoadId or an error filled in.
        val receiptMultipleResult = Gson().fromJson(jsonData, ReceiptMultipleResultBean::class.java)
        val results = receiptMultipleResult.result
        val details = results.get(0).details
        val type = results.get(0).type
        val no = details.number
        val code = details.code
        val check_code = details.check_code
        var codeLast6 = ""
        // Unlike getReceiptType, a code shorter than 6 characters yields no codeLast6: "1234"
        // gives "", which is left out of the parameters.
        if (!check_code.isNullOrEmpty()) {
            if (check_code.length >= 6) {
                codeLast6 = check_code.substring(check_code.length - 6, check_code.length)
            }
        }
        var verifyType = "未知"
        var total = ""
        // This mapping differs from the verification step: 10104 gives "031", 10105 gives "032",
        // types 10101 to 10103 send pretax_amount, and unknown types send "未知".
        when (type) {
            "10100" -> {
                verifyType = "01"
                total = details.pretax_amount
            }
            "10101" -> {
                verifyType = "04"
                total = details.pretax_amount
            }
            "10102" -> {
                verifyType = "10"
                total = details.pretax_amount
            }
            "10103" -> {
                verifyType = "11"
                total = details.pretax_amount
            }
            "10104" -> {
                verifyType = "031"
                total = details.pretax_amount
            }
            "10105" -> {
                verifyType = "032"
                total = details.total
            }
        }
        // codeLast6 and total are sent only when non-empty. totalPriceTax is always taken from
        // details.total, whatever the type.
        val parameter: MutableMap<String, String> = HashMap()
        parameter["no"] = no
        parameter["code"] = code
        parameter["type"] = verifyType
        if (codeLast6.isNotEmpty()) {
            parameter["codeLast6"] = codeLast6
        }
        if (total.isNotEmpty()) {
            parameter["total"] = total
        }
        parameter["invoiceTime"] = details.date
        parameter["outsideNo"] = GarvoRixMax.outside_no
        parameter["totalPriceTax"] = details.total

        // Authenticates with the view's invoiceToken and invoiceDeviceId instead of
        // GarvoRixMax.token.
        HttpClientUtils().post("https://api.invoice-service.example/invoice/app/verify/upload_verify_result.json")
            .setHead("token", getV().invoiceToken)
            .setHead("device_id", getV().invoiceDeviceId)
            .addParameter(parameter)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String?) {
                    val js = JSONObject(json)

                    // Success is a string code of "200". The returned data becomes upLoadId on the
                    // bean.
                    if (js.optString("code") == "200") {
                        val id = js.optString("data")
                        receiptMultipleResult.upLoadId = id
                        getV()?.successData2(imagePath, Gson().toJson(receiptMultipleResult))

                    } else {
                        // Any other code, like a transport error below, marks the bean with code
                        // 203 and the message before reporting it.
                        receiptMultipleResult.code = 203
                        receiptMultipleResult.errorMrsage =
                            js.optString("message")
                        getV()?.successData2(imagePath, Gson().toJson(receiptMultipleResult))
                    }
                }

                override fun onError(errorMsg: String?) {
                    receiptMultipleResult.code = 203
                    receiptMultipleResult.errorMrsage =
                        errorMsg.toString()
                    getV()?.successData2(imagePath, Gson().toJson(receiptMultipleResult))
                }
            }).build()
    }


}
