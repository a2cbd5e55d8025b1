/*
 * Presenter that makes the server calls for CarDrivingActivity. getModel fetches the model
 * description and hands its data to ModelDownLoadHelper, and getDrivingCar uploads an image for
 * vehicle OCR. Both build their requests with HttpClientUtils and the token from GarvoRixMax, and
 * report results through the view v with null-safe calls or toasts.
 */
package com.garvorix.max_library.driving

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.DrivingRestBean
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.HttpURLBuild
import com.garvorix.max_library.util.ModelDownLoadHelper
import java.io.File
import jmvp.utils.ToastUtils

class PCarDrivingActivity : BaseActivityP<CarDrivingActivity>(){
    /**
     * This counts modelIsDone callbacks and is never reset here, so modelHaveDone fires on the
     * second callback and again on every later one, e.g. callbacks 1, 2, 3 give calls on 2 and 3.
     */
    var successNumber = 0

    /**
     * 获取模型
     */
    fun getModel(modelId:String){
        // With an empty or null token no request is built and only a toast is shown.
        if (!TextUtils.isEmpty(GarvoRixMax.token)){

            val build: HttpURLBuild = HttpClientUtils().post(
                    Api.API_BASE_URL_2 + "gauss/sdk/getModel.json"
                )
                    .setHead("token",GarvoRixMax.token)
                    .addParameter("productCode",modelId)
                    .setCallBack(object:HttpClientUtils.OnRequestCallBack{
                        override fun onSuccess(s: String?) {
                            // Gson returns null for a null or empty body, and in that case nothing
                            // is reported to the user.
                            val modelBean = Gson().fromJson(s, ModelBean::class.java)
                            if (modelBean != null) {

                                if (modelBean.success){

                                    val data = modelBean.data

                                    ModelDownLoadHelper(object:ModelDownLoadHelper.ModelStateListener{
                                        // One callback comes per model that finishes, and only the
                                        // running count is used, not modelAssets or code.
                                        override fun modelIsDone(modelAssets: String?, code: String) {
                                            successNumber += 1

                                            if (successNumber >= 2){
                                                v?.modelHaveDone()
                                            }
                                        }
                                    },v)
                                        .handlerModelVersion(data)
                                }else{

                                    ToastUtils.Toast(v,modelBean.message)
                                }
                            }
                        }

                        override fun onError(s: String?) {

                            ToastUtils.Toast(v,s)
                            Log.e("数据获取失败", s)
                        }
                    }).build()
            // The built call is registered with the view, while getDrivingCar does not register
            // its call.
            v?.addNetCall(build)
        }else{
            ToastUtils.Toast(v,"token不能为空")
        }

    }

    /**
     * Sends the image at filePath as multipart form data, with type as the recognition type. Both
     * values are echoed back into the result.
     */
    fun getDrivingCar(filePath:String,type:String){


        v?.showLoading()

        // The second field is the current time in milliseconds as text, and the third is empty.
        val drivingReqDataBean = IdcardReqDataBean(GarvoRixMax.outside_no, System.currentTimeMillis().toString() + "", "")

        HttpClientUtils().post(
            Api.API_BASE_URL_2 + "gauss/api/vehicle_ocr_sdk.json"
        ).setHead(
            "token", GarvoRixMax.token
        ).setHead("Content-Type", "multipart/form-data")
            .addFile("image", File(filePath))
            .addParameter("reqData",Gson().toJson(drivingReqDataBean))
            .addParameter("serviceName","vehicle_ocr_sdk")
            .addParameter("platformNo",GarvoRixMax.platformNo)
            .addParameter("type",type)
            .setCallBack(object :HttpClientUtils.OnRequestCallBack{
                override fun onSuccess(json: String) {


                    // The loading indicator is stopped first, so it ends on every success-path
                    // outcome, including a null parse.
                    v?.stopLoading()
                    val baseRestBean = Gson().fromJson(json, DrivingRestBean::class.java)

                    if (baseRestBean == null){
                        v?.onErrorMsg("服务器异常...")
                    }else if (baseRestBean.success){


                        // The local image path and the type are attached to the server's data,
                        // which is then sent to onSuccerData as JSON again.
                        baseRestBean.data.imgPath = filePath
                        baseRestBean.data.config_str = type

                        v?.onSuccerData(Gson().toJson(baseRestBean.data))
                    }else{

                        v?.onErrorMsg(baseRestBean.message)
                    }
                }

                override fun onError(errorMsg: String) {

                    // Network or request failures also close the loader and pass the raw message
                    // to the view.
                    v?.stopLoading()
                    v?.onErrorMsg(errorMsg)
                }
            }).build()
    }





}
