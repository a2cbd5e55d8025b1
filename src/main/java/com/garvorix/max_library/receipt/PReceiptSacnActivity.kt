/*
 * Presenter for a receipt scanning screen that fetches a recognition model, uploads an invoice
 * image for recognition, and sends invoice fields for verification, each as an HTTP POST built
 * with HttpClientUtils. Each request reads shared values such as token, platformNo and outside_no
 * from GarvoRixMax. Callbacks report back through the attached view v, which shows or stops
 * loading and receives results or error text. getModel passes model data to ModelDownLoadHelper,
 * and getkData sends its response through succerCheck to pick the payload.
 */
package com.garvorix.max_library.receipt

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.ModelDownLoadHelper
import java.io.File
import jmvp.utils.ToastUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * The type argument is the view whose methods the callbacks reach through v.
 */
class PReceiptSacnActivity: BaseActivityP<ReceiptSacnActivity>() {

    val TAG = "PReceiptSacnActivity"

    /**
     * A request is sent only when a token is set; otherwise the view shows a toast and no call is
     * made. modelId is sent as productCode.
     */
    fun getModel(modelId: String) {
        when (!TextUtils.isEmpty(GarvoRixMax.token)) {
            true ->
                HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                    .setHead("token", GarvoRixMax.token)
                    .addParameter("productCode", modelId)
                    .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                        override fun onSuccess(s: String?) {
                            // Gson returns null for a null or empty body, so such a response is
                            // ignored with no toast.
                            val modelBean = Gson().fromJson(s, ModelBean::class.java)
                            if (modelBean != null) {
                                if (modelBean.success) {
                                    val data = modelBean.data
                                    // handlerModelVersion gets the model data, and the listener
                                    // forwards the path it reports to the view's modelHaveDone.
                                    ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener {
                                        override fun modelIsDone(s: String?, code: String) {
                                            LogUtil.e(TAG, "发票模型下载成功 path=" + s + " code=" + code)
                                            v?.modelHaveDone(s)
                                        }
                                    }, v).handlerModelVersion(data)
                                } else {
                                    ToastUtils.Toast(v, modelBean.message)
                                }
                            }
                        }

                        override fun onError(s: String?) {
                            ToastUtils.Toast(v, s)
                            Log.e("数据获取失败", s)
                        }
                    })
                    .build()
                .let {
                    // The built call is handed to the view through addNetCall.
                    v?.addNetCall(it)
                }
            false -> {
                ToastUtils.Toast(v, "token不能为空")
            }
        }
    }

    fun getkData(image: String) {
        v?.showLoading()
        // reqData is this object serialized to a JSON string, holding outside_no and the current
        // time in milliseconds.
        val par = JsonObject()
        par.addProperty("outside_no", GarvoRixMax.outside_no)
        par.addProperty("timestamp", System.currentTimeMillis())
        HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/multiple_invoice_sdk.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", File(image))
            .addParameter("serviceName", "multiple_invoice")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(par))
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(s: String?) {
                    v?.stopLoading()
                    // Loading stops before parsing, so the view is idle whichever branch
                    // succerCheck takes.
                    succerCheck(s)
                }
                override fun onError(s: String?) {
                    v?.stopLoading()
                    // Every transport error shows the same fixed text, not the server's message.
                    v?.onErrorData("服务器出错...")
                }
            }).build().let {
                v.addNetCall(it)
            }
    }

    @Throws(JSONException::class)
    fun getReceiptType(type: String, no: String, code: String,
                       codeLast6: String, total: String, createDate: String) {
        v?.showLoading()
        // reqData carries the six invoice fields plus outside_no and a timestamp; put can throw
        // JSONException, which the method declares.
        val par = JSONObject()
        par.put("type", type)
        par.put("no", no)
        par.put("code", code)
        par.put("codeLast6", codeLast6)
        par.put("total", total)
        par.put("createDate", createDate)
        par.put("outside_no", GarvoRixMax.outside_no)
        par.put("timestamp", System.currentTimeMillis())
        LogUtil.d("发票核验参数", par.toString())
        HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/invoice_verify_sdk.json")
            .setHead("token", GarvoRixMax.token)
            .addParameter("serviceName", "invoice_verify")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", par.toString())
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    v?.stopLoading()
                    val jsons = JSONObject(json)
                    // The view gets a message either way: a fixed string when success is true,
                    // otherwise the server's message, or an empty string if it is absent, since
                    // optString defaults to empty.
                    if (jsons.optBoolean("success")){
                        v?.succerCheckReceipt("核验一致")
                    }else{
                        v?.succerCheckReceipt(jsons.optString("message"))
                    }
                }
                // Request failures go to errorCheckReceipt; server replies, even rejections, go to
                // succerCheckReceipt.
                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    v?.errorCheckReceipt(errorMsg)
                }
            }).build()
    }


    /**
     * Picks what the view receives: if success is false, the message text as an error; if data.msg
     * is non-empty, that msg as an error; otherwise data.res if present, else the whole data
     * object. For example, {"success":true,"data":{"res":{"a":1}}} passes {"a":1}.
     */
    private fun succerCheck(s: String?) {
        val mJsonTop = JSONObject(s)
        if (mJsonTop.optBoolean("success")) {
            // A non-empty data.msg counts as failure even when success is true.
            if (mJsonTop.optJSONObject("data").optString("msg").isNullOrEmpty()) {
                val resJson = mJsonTop.optJSONObject("data").optJSONObject("res")
                val resultJson = mJsonTop.optJSONObject("data")
                if (resJson != null) {
                    v?.succerData(resJson.toString())
                } else{
                    v?.succerData(resultJson.toString())
                }
            }else{
                v?.onErrorData(mJsonTop.optJSONObject("data").optString("msg"))
            }
        } else {
            v?.onErrorData(mJsonTop.optString("message"))
        }
    }
}
