/*
 * Sends an image picked as a Uri to the bank slip OCR endpoint and passes the parsed reply back to
 * v. getData calls showLoading, then builds a multipart POST. The POST carries the token header,
 * the platform number and a JSON reqData field, and it registers a callback before the built call
 * is handed to v.addNetCall. Each callback stops loading first, then makes exactly one result call
 * on v: succerData or onErrorData.
 */
package com.garvorix.max_library.bank_receipt

import android.net.Uri

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils

class PBankReciptDisplayActivity:BaseActivityP<BankReciptDisplayActivity>(){

    //获取识别数据
    fun getData(image: Uri) {
        v?.showLoading()
        val urlBuild =
            HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/bank_slips_ocr.json")
                .setHead("Content-Type", "multipart/form-data").setHead("token", GarvoRixMax.gaussToken)
                .addFile("image", image).addParameter("serviceName", "bank_slips_ocr")
                .addParameter("platformNo", GarvoRixMax.platformNo)
                .addParameter(
                    "reqData",
                    Gson().toJson(JsonObject().apply {
                        addProperty("outside_no", GarvoRixMax.outside_no)
                        // reqData is turned into a JSON string and sent as a single form field.
                        // The timestamp is read when the request is built, so each call to getData
                        // sends a new millisecond value.
                        addProperty("timestamp", System.currentTimeMillis())
                    })
                )
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(response: String?) {
                        v?.stopLoading()
                        val responseBody =
                            Gson().fromJson<BankReciptBean>(response, BankReciptBean::class.java)
                        // There are two levels of failure. If success is false, the outer
                        // error_code and message are reported. If success is true but data.flag is
                        // false, the inner data.code and data.msg are reported instead.
                        if (responseBody.success) {
                            if (responseBody.data.flag) {
                                v?.succerData(
                                    responseBody.data.res)
                            } else {
                                v?.onErrorData(
                                    responseBody.data.code, responseBody.data.msg)
                            }
                        } else {
                            v?.onErrorData(
                                responseBody.error_code,
                                responseBody.message
                            )
                        }
                    }

                    override fun onError(response: String?) {
                        v?.stopLoading()
                        // Transport failures ignore the response text and always report code "500"
                        // with a fixed message.
                        v?.onErrorData("500", "服务器出错...")
                    }
                }).build()
        v?.addNetCall(urlBuild)
    }
}
