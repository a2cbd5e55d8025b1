/*
 * Does for VIN codes what the plate presenter does for plates: getModel requests model data for a
 * product code and hands it to ModelDownLoadHelper, and getVinData posts an image to the VIN OCR
 * endpoint and sorts the reply for v. Each request is built through HttpClientUtils and its call
 * is registered with v.addNetCall. The token, platformNo and outside_no are read from GarvoRixMax.
 */
package com.garvorix.max_library.car_vin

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

class PCarVinActivity:BaseActivityP<CarVinActivity>(){
    /**
     * Nothing is sent without a token, and a null modelBean from an empty body is ignored without
     * any message.
     */
    fun getModel(modelId : String){
        if(!TextUtils.isEmpty(GarvoRixMax.token)){
            HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode",modelId)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(json: String?) {
                        val modelBean = Gson().fromJson(json, ModelBean::class.java)
                        if (modelBean != null) {
                            if(modelBean.success){
                                var modelData = modelBean.data
                                ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener {
                                    override fun modelIsDone(path: String?, code: String) {
                                        // The helper's completion reaches v unchanged, as the path
                                        // and the code.
                                        v?.modelHaveDone(path,code)
                                    }
                                }, v).handlerModelVersion(modelData)
                            }else{
                                ToastUtils.Toast(v,modelBean.message)
                            }
                        }
                    }
                    override fun onError(errorMsg: String?) {
                        ToastUtils.Toast(v,errorMsg)
                        // Transport failures are both toasted and logged with the raw error text.
                        Log.e("数据获取失败",errorMsg)
                    }
                }).build().let { v?.addNetCall(it) }
        }else{
            ToastUtils.Toast(v, "token不能为空")
        }
    }

    fun getVinData(image : String){
        // This call is balanced by stopLoading at the top of both callbacks.
        v?.showLoading()
        val reqData = JsonObject()
        reqData.addProperty("outside_no",GarvoRixMax.outside_no)
        reqData.addProperty("timestamp",System.currentTimeMillis())

        // The image path becomes a File sent as the multipart part "image", beside serviceName,
        // platformNo and the reqData JSON string holding outside_no and a millisecond timestamp.
        HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/vin_code_ocr_sdk.json")
            .setHead("Content-Type","multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", File(image))
            .addParameter("serviceName","vin_code_ocr_sdk")
            .addParameter("platformNo",GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(reqData))
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String?) {
                    v?.stopLoading()
                    var vinBean = Gson().fromJson(json,VinBean::class.java)
                    // vinBean is null when the body is empty; that is reported like a transport failure.
                    if (vinBean == null) {
                        v?.onErrorData("500", "服务器异常...")
                        // The early return keeps the success check below from reading a null bean.
                        return
                    }
                    if (!vinBean.success){
                        // Server rejections pass on the body's own error_code and message.
                        v?.onErrorData(vinBean.error_code,vinBean.message)
                    }else {
                        // Data is encoded again as JSON text before it reaches v.
                        v?.succerData(Gson().toJson(vinBean.data))
                    }
                }

                override fun onError(errorMsg: String?) {
                    v?.stopLoading()
                    // A transport failure gets the same code and text as an empty body.
                    v?.onErrorData("500", "服务器异常...")
                }
            }).build().let { v.addNetCall(it) }

    }
}
