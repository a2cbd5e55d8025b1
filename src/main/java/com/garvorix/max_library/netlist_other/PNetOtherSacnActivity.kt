/*
 * Uploads an image for recognition and reports the parsed outcome to the bound
 * NetOtherSacnActivity. getkData builds a multipart POST carrying the image file, the service
 * name, the platform number and a reqData JSON, while the view shows a loading state. Both
 * callbacks stop loading first; the success path then inspects the response and calls either
 * onErrorData or succerData.
 */
package com.garvorix.max_library.netlist_other

import com.google.gson.Gson
import com.google.gson.JsonObject

import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.HttpClientUtils

import java.io.File

import org.json.JSONObject

class PNetOtherSacnActivity : BaseActivityP<NetOtherSacnActivity>() {

    /**
     * reqData holds outside_no and the current time in milliseconds, serialized by Gson into the
     * reqData form parameter.
     */
    fun getkData(url:String,serviceName:String,image:String){
        v?.showLoading()
        val jsonObject = JsonObject()
        jsonObject.addProperty("outside_no", GarvoRixMax.outside_no)
        jsonObject.addProperty("timestamp", System.currentTimeMillis())
        val onRequestCallBack: HttpClientUtils.OnRequestCallBack = object : HttpClientUtils.OnRequestCallBack {
            override fun onSuccess(resultJson: String?) {
                v?.stopLoading()
                succerCheck(resultJson)
            }

            override fun onError(error: String?) {
                v?.stopLoading()
                v?.onErrorData("服务器出错...")
            }
        }

                // The token header comes from GarvoRixMax.gaussToken, and the built call is
                // registered with the view through addNetCall.
                val build = HttpClientUtils().post(url).setHead("Content-Type", "multipart/form-data")
                    .setHead("token", GarvoRixMax.gaussToken)
                    .addFile("image", File(image))
                    .addParameter("serviceName", serviceName)
                    .addParameter("platformNo", GarvoRixMax.platformNo)
                    .addParameter("reqData", Gson().toJson(jsonObject))
                    .setCallBack(onRequestCallBack)
                    .build()
                v.addNetCall(build)
    }

    /**
     * A false or absent success gives the message; a non-empty data.msg is also treated as an
     * error. Otherwise data.res is sent when present, else all of data, so
     * {"success":true,"data":{"res":{"a":1}}} yields succerData("{\"a\":1}").
     */
    private fun  succerCheck(resultJson: String?) {
        var jsonObject =JSONObject(resultJson)
        if (!jsonObject.optBoolean("success")){
            v?.onErrorData(jsonObject.optString("message"))
        }else{
            var msg=jsonObject.optJSONObject("data").optString("msg")
            if (!msg.isNullOrEmpty()){
                v?.onErrorData(jsonObject.optJSONObject("data").optString("msg"))
            }else{
                var jsonObject2:JSONObject?=jsonObject.optJSONObject("data").optJSONObject("res")
                var jsonObject1 =jsonObject.optJSONObject("data")
                if (jsonObject2!=null){
                    v?.succerData(jsonObject2.toString())
                }else{
                    v?.succerData(jsonObject1.toString())
                }
            }
        }
    }


}
