/*
 * Runs three network flows for a live-detection screen and reports each outcome back through `v`.
 * getModel needs a non-empty token. It fetches a model list by product code, hands the list to
 * ModelDownLoadHelper, and signals readiness once two download callbacks have arrived.
 * deductionFace sends a signed charging request, and realAuth sends a face image with ID data for
 * verification. Each flow posts with the shared token, and two of them register their built call
 * through `v`'s addNetCall.
 */
package com.garvorix.max_library.livecheck

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.ModelDownLoadHelper
import com.garvorix.max_library.util.RSAUtil
import java.text.SimpleDateFormat
import jmvp.utils.ToastUtils

class PLiveCheck :BaseActivityP<LiveCheckActivity>(){

    val TAG = "PLiveCheck"

    //一次性申请两个模型
    fun getModel(modelId : String) {
        //根据productCode模型ID进行模型获取
        if (!TextUtils.isEmpty(GarvoRixMax.token)){
            // Nothing is sent when the token is empty; the user only gets a toast at the else
            // branch.
            HttpClientUtils().post(Api.API_BASE_URL_2+"gauss/sdk/getModel.json")
                    .setHead("token",GarvoRixMax.token)
                    .addParameter("productCode",modelId)
                    .setCallBack(object : HttpClientUtils.OnRequestCallBack{
                        override fun onSuccess(json: String?) {
                            // Gson returns null for a null or empty body, so such a response is
                            // silently ignored.
                            val bean =  Gson().fromJson(json,ModelBean::class.java)
                            if (bean != null){
                                if (bean.success) {
                                    val modelList = bean.data
                                    //两个模型，两次回调
                                    var successNumber = 0
                                    // The counter is created per response, so every getModel call
                                    // counts its own downloads; the whole data list goes to the
                                    // helper, which decides what to download.
                                    ModelDownLoadHelper(
                                            object : ModelDownLoadHelper.ModelStateListener{
                                                override fun modelIsDone(modelPath: String?, modelMark: String) {
                                                    LogUtil.e(TAG,"模型下载成功 path=$modelPath code=$modelMark")
                                                    // The first callback makes the count 1 and does
                                                    // nothing; the second makes it 2 and triggers
                                                    // modelHaveDone. Because the test is >= 2, any
                                                    // further callback would trigger it again.
                                                    successNumber ++
                                                    if (successNumber >= 2) {
                                                        //模型下载，初始化模型
                                                        v?.modelHaveDone()
                                                    }
                                                }
                                            },v).handlerModelVersion(modelList)
                                }else{
                                    // A parsed response with success false shows the server's
                                    // message instead of starting downloads.
                                    ToastUtils.Toast(v,bean.message)
                                }
                            }

                        }

                        // Transport failures show the error text and log it; no download starts.
                        override fun onError(errorMsg: String?) {
                            ToastUtils.Toast(v,errorMsg)
                            Log.e("数据获取失败",errorMsg)
                        }

                    })
                    .build()
                    .let { v?.addNetCall(it) }
        }else{
            ToastUtils.Toast(v,"token不能为空")
        }
    }


    //进行sdk扣费
    fun deductionFace(image : Bitmap) {
        //扣费接口url
        val url = Api.API_BASE_URL_2+"gauss/sdk/ios_android_charging.json"
        // One timestamp feeds both the signed text and the startTime field, so the two always
        // match.
        val startTimeLong = System.currentTimeMillis()
        //sdk业务名
        val productName = "live_detection_sdk"
        // SimpleDateFormat.format accepts the Long as a Number of epoch milliseconds and uses the
        // default locale and time zone.
        val now =  SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
        val nowString = now.format(startTimeLong)
        //生成sign
        val signSourceString = GarvoRixMax.platformNo + productName + nowString
        LogUtil.e("扣费接口",signSourceString)
        // RSAUtil signs the joined string, and the result travels as the sign parameter.
        val sign = RSAUtil.getSignByRespData(
                    "YOUR_RSA_PRIVATE_KEY",
                    signSourceString)
        HttpClientUtils().post(url)
                .setHead("token",GarvoRixMax.token)
                .addParameter("outSideNo", GarvoRixMax.outside_no)
                .addParameter("platformNo", GarvoRixMax.platformNo)
                .addParameter("startTime", nowString)
                .addParameter("sign", sign)
                .addParameter("type", productName)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack{
                    override fun onSuccess(json: String?) {
                        // The original bitmap is passed on with the raw response body.
                        v?.deductionSuccess(image,json!!)
                    }

                    override fun onError(errorMsg: String?) {
                        LogUtil.e("扣费失败",errorMsg)
                        // Loading is stopped before the error is reported, and a null message
                        // becomes an empty string.
                        v?.stopLoading()
                        v?.deductionError(errorMsg ?: "")
                    }

                })
                .build()
    }

    fun realAuth(image : Bitmap,idCard : String,name : String) {
        // Loading starts here; both callback paths call stopLoading, so it ends whatever the
        // outcome.
        v.showLoading()
        // The fields are serialized to JSON and sent as the single reqData parameter, with the
        // current milliseconds as text in the second field.
        val bean = AuthReqDataBean(
                GarvoRixMax.outside_no,
                System.currentTimeMillis().toString(),
                BitmapUtils.bitmapToBase64(image),
                idCard,
                name
        )
        val req = Gson().toJson(bean)
        LogUtil.i("身份验证","身份验证的参数为$req")
        HttpClientUtils().post(Api.API_BASE_URL_2+"gauss/api/real_auth_sdk.json")
                .setHead("token",GarvoRixMax.token)
                .addParameter("serviceName","real_auth_sdk")
                .addParameter("platformNo", GarvoRixMax.platformNo)
                .addParameter("reqData", req)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack{
                    override fun onSuccess(json: String?) {
                        v.stopLoading()
                        val result = Gson().fromJson(json,AuthResultBean::class.java)
                        if (result != null){
                            if (result.success){
                                // Only the code "200" counts as a pass. Any other code is parsed
                                // to an Int, so "401" becomes 401 and is passed on with data.msg.
                                if (result.data.code == "200"){
                                    v?.authSuccess(image)
                                }else{
                                    val code = Integer.parseInt(result.data.code)
                                    v.idAndFaceError(code, result.data.msg)
                                }
                            }else{
                                // An outer success flag of false is reported with code 0 and the
                                // top-level message.
                                v.idAndFaceError(0, result.message)
                            }
                        }

                    }

                    override fun onError(errorMsg: String?) {
                        Log.e("身份验证校验失败",errorMsg)
                        v.stopLoading()
                        // Network errors also use code 0, and a null message becomes an empty
                        // string.
                        v?.idAndFaceError(0, errorMsg ?: "")
                    }
                })
                .build()
                .let {
                    v?.addNetCall(it)
                }
    }

}
