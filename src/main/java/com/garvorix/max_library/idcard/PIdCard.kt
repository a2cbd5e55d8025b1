/*
 * Presenter for the ID card recognition screen: it fetches a recognition model and submits card
 * photos for recognition, and reports each outcome to the attached view v. Both methods read the
 * shared token from GarvoRixMax and stop if it is null or empty. Otherwise they post a form to
 * API_BASE_URL_2 and register the built call with the view through addNetCall. Results arrive
 * later in callbacks, so v is reached with ?. each time.
 */
package com.garvorix.max_library.idcard

import android.graphics.Bitmap
import android.util.Log
import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper
import jmvp.utils.ToastUtils

/**
 * 身份证识别
 * bitmapToBase64
 */

class PIdCard : BaseActivityP<IdCardActivity>() {
    val TAG = "PIdCard"

    /**
     * Requests model info for productCode modelId. On a successful response, ModelDownLoadHelper
     * handles the returned data and passes the ready model path and code to the view's
     * modelHaveDone.
     */
    fun getModel(modelId: String) {
        if (GarvoRixMax.token.isNullOrEmpty()) {
            ToastUtils.Toast(v, "token不能为空")
            return
        }
        var build = HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
            .setHead("token", GarvoRixMax.token)
            .setHead("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            .addParameter("productCode", modelId)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String?) {
                    val bean = Gson().fromJson(json, ModelBean::class.java)
                    // A null parse result is ignored without any message, while a response with
                    // success false shows its message as a toast.
                    if (bean != null) {
                        if (bean.success) {
                            val data = bean.getData()
                            ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener {
                                override fun modelIsDone(path: String?, modelCode: String) {
                                    v?.modelHaveDone(path, modelCode)
                                }

                            }, v)
                                .handlerModelVersion(data)
                        } else {
                            ToastUtils.Toast(v, bean.getMessage())
                        }
                    }
                }

                // Failures are only logged; the view is not notified.
                override fun onError(errorMsg: String?) {
                    Log.e("身份证识别模型获取失败", errorMsg)
                }
            }).build()
        v?.addNetCall(build)
    }


    /**
     * 获取身份证信息
     */
    fun getCardMsg(img: Bitmap, type: String) {
        // Unlike getModel, an empty token here returns without a toast and without calling the
        // view.
        if (GarvoRixMax.token.isNullOrEmpty()) {
            return
        }
        // The image travels as Base64 text inside the reqData JSON, together with outside_no and
        // the current time in milliseconds as a string.
        val bameString = BitmapUtils.bitmapToBase64(img)
        val reqDataBean = IdcardReqDataBean(
            GarvoRixMax.outside_no,
            System.currentTimeMillis().toString(),
            bameString
        )
        val toJson = Gson().toJson(reqDataBean)
        val build = HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/api/idcard_ocr_sdk.json")
            .setHead("token", GarvoRixMax.token)
            .addParameter("serviceName", "idcard_ocr_sdk")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", toJson)
            .addParameter("type", type)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String?) {
                    Log.d(TAG, "身份证信息获取成功" + json)
                    // The parsed result goes unchecked to succerData along with the original
                    // bitmap and type. On error the view is told to stopLoading instead.
                    val typeToken = Gson().fromJson(json, IdCardResultBean::class.java)

                    v?.succerData(img, typeToken, type)
                }

                override fun onError(errorMsg: String?) {
                    Log.e("数据获取失败", errorMsg)
                    v?.stopLoading()
                }
            }).build()
        v?.addNetCall(build)
    }
}
