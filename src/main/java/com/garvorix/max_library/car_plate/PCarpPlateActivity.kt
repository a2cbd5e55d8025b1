/*
 * Fetches model data for a product code and passes it to ModelDownLoadHelper, and uploads an image
 * to a plate OCR endpoint, then sorts the reply into an error or a success for v. Both methods
 * build a request with HttpClientUtils, attach a callback, build it and register the call through
 * v.addNetCall. The token, platformNo and outside_no come from GarvoRixMax. Only getModel checks
 * the token before sending.
 */
package com.garvorix.max_library.car_plate

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper
import java.io.File
import jmvp.utils.ToastUtils

class PCarpPlateActivity:BaseActivityP<CarPlateActivity>(){
    /**
     * If the token is null or empty, no request is made and only a toast is shown.
     */
    fun getModel(modelId : String){
        if(!TextUtils.isEmpty(GarvoRixMax.token)){
            HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode",modelId)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(json: String?) {
                        // Gson returns null for an empty body; then neither branch below runs and
                        // nothing is shown.
                        val modelBean = Gson().fromJson(json, ModelBean::class.java)
                        if (modelBean != null) {
                            if(modelBean.success){
                                var modelData = modelBean.data
                                // The listener forwards the path and code that the helper reports
                                // to v.modelHaveDone; v is also passed to the helper itself.
                                ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener {
                                    override fun modelIsDone(path: String?, code: String) {
                                        v?.modelHaveDone(path,code)
                                    }
                                }, v).handlerModelVersion(modelData)
                            }else{
                                // A reply with success false shows the server's message and starts
                                // no download.
                                ToastUtils.Toast(v,modelBean.message)
                            }
                        }
                    }
                    override fun onError(errorMsg: String?) {
                        ToastUtils.Toast(v,errorMsg)
                        Log.e("数据获取失败",errorMsg)
                    }
                }).build().let { v?.addNetCall(it) }
        }else{
            ToastUtils.Toast(v, "token不能为空")

        }


    }
    /**
     * 上传图片识别车牌
     */
    fun getPlateData(image : String){
        // Every reply path below calls stopLoading first, so loading ends whether the request
        // succeeds, is rejected or fails.
        v?.showLoading()
        // outside_no and the send time in milliseconds go together as one JSON string in the
        // reqData form field, not as separate parameters.
        val reqData = JsonObject()
        reqData.addProperty("outside_no",GarvoRixMax.outside_no)
        reqData.addProperty("timestamp",System.currentTimeMillis())
        HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/license_plate_ocr_sdk.json")
            .setHead("Content-Type","multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", File(image))
            .addParameter("serviceName","license_plate_ocr_sdk")
            .addParameter("platformNo",GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(reqData))
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String?) {
                    v?.stopLoading()
                    var plateBean = Gson().fromJson(json,PlateBean::class.java)
                    // A null or empty body makes plateBean null; it is reported like a transport error.
                    if (plateBean == null) {
                        // onError uses the same "500" code, so v cannot tell an empty body from a
                        // network failure.
                        v?.onErrorData("500", "服务器异常...")
                    } else if (!plateBean.success){
                        v?.onErrorData(plateBean.error_code,plateBean.message)
                    }else {
                        // The data part is serialized back to a JSON string, so v receives text
                        // rather than the parsed bean.
                        v?.succerData(Gson().toJson(plateBean.data))
                    }
                }

                override fun onError(errorMsg: String?) {
                    v?.stopLoading()
                    // errorMsg is dropped; only the fixed code and message reach v.
                    v?.onErrorData("500", "服务器异常...")
                }
            }).build().let { v.addNetCall(it) }

    }
}
