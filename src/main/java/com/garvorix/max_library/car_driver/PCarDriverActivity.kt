/*
 * Presenter for the attached CarDriverActivity v: it fetches model info and starts model
 * downloads, and it uploads an image for driving-licence OCR. getModel needs a token and tells the
 * view once two model completions have been counted. getDriverCar shows loading, posts the file,
 * then sends the view either the parsed data re-encoded as JSON or an error message.
 */
package com.garvorix.max_library.car_driver

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.DriverRestBean
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper
import java.io.File
import jmvp.utils.ToastUtils

class PCarDriverActivity: BaseActivityP<CarDriverActivity>() {
    /**
     * This count is never reset in this class, so completions carry over between getModel calls.
     */
    var successNumber = 0
    fun getModel(modelId: String) {
        if (!TextUtils.isEmpty(GarvoRixMax.token)){
            // The request is only built and sent when a token exists; otherwise the user sees a
            // toast and nothing is sent.
            val build = HttpClientUtils().post(Api.API_BASE_URL_2+"gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode", modelId)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(s: String?) {
                        val json = Gson().fromJson<ModelBean>(s, ModelBean::class.java)
                        // A null parse result, such as from an empty body, is dropped without any
                        // message to the user.
                        if (null!=json){
                            if (json.success){
                                val data = json.data
                                ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener{
                                    override fun modelIsDone(s: String?, code: String) {
                                        // The first completion makes the count 1, and the second
                                        // makes it 2, which calls modelHaveDone. Because the check
                                        // is >=, any later completion calls modelHaveDone again.
                                        successNumber++
                                        // notify once both models are ready
                                        if (successNumber>=2){
                                            v?.modelHaveDone()
                                        }
                                    }
                                },v).handlerModelVersion(data)

                            }else{
                                ToastUtils.Toast(v, json.message)
                            }
                        }
                    }

                    override fun onError(s: String?) {
                        ToastUtils.Toast(v, s)
                        Log.e("数据获取失败",s)
                    }
                }).build()
            v?.addNetCall(build)
        }else{
            ToastUtils.Toast(v, "token不能为空")
        }
    }

    fun getDriverCar(filePath: String, image: String, type: String){
        v?.showLoading()
        // The request timestamp is the current epoch time in milliseconds, turned into a string.
        val idcardReqDataBean =
            IdcardReqDataBean(GarvoRixMax.outside_no, System.currentTimeMillis().toString(), "")
        // Unlike getModel, this request does not check for a token, and its call is not handed to
        // addNetCall.
        HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/drivinglicence_ocr.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.gaussToken)
            .addFile("image", File(filePath))
            .addParameter("reqData", Gson().toJson(idcardReqDataBean))
            .addParameter("serviceName", "drivinglicence_ocr")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("type", type)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    // Both callbacks stop loading before anything else, so the loading state ends
                    // whatever the result.
                    v?.stopLoading()
                    val carCarRestBean = Gson().fromJson(json, DriverRestBean::class.java)
                    if (carCarRestBean == null) {
                        v?.onErrorMsg("服务器异常...")
                    } else if (carCarRestBean.success) {
                        // The local file path and type are written into the response data before
                        // it is re-serialized, so the view gets them along with the OCR fields.
                        carCarRestBean.data.imgPath = filePath
                        carCarRestBean.data.type = type
                        v?.onSuccerData(Gson().toJson(carCarRestBean.data))
                    } else {
                        v?.onErrorMsg(carCarRestBean.message)
                    }
                }

                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    v?.onErrorMsg(errorMsg)
                }
            }).build()
    }
}
