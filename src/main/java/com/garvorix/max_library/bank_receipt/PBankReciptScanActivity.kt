/*
 * Sends the same bank slip OCR request as PBankReciptDisplayActivity, but the image arrives as a
 * file path string and is wrapped in a File before upload. getData shows loading and posts the
 * multipart form with the token, platform number and JSON reqData. It then passes the built call
 * to v.addNetCall. Each callback clears loading before it reports exactly one result to v.
 */
package com.garvorix.max_library.bank_receipt

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils

import java.io.File

class PBankReciptScanActivity:BaseActivityP<BankReciptScanActivity>(){

    fun getData(image: String) {
        v?.showLoading()
        val urlBuild =
            HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/bank_slips_ocr.json")
                .setHead("Content-Type", "multipart/form-data")
                .setHead("token", GarvoRixMax.gaussToken)
                .addFile("image", File(image))
                .addParameter("serviceName", "bank_slips_ocr")
                .addParameter("platformNo", GarvoRixMax.platformNo)
                .addParameter("reqData",
                    Gson().toJson(JsonObject().apply {
                        addProperty("outside_no", GarvoRixMax.outside_no)
                        addProperty("timestamp", System.currentTimeMillis())
                    })
                )
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(response: String?) {
                        v?.stopLoading()
                        val responseBody =
                            Gson().fromJson<BankReciptBean>(response, BankReciptBean::class.java)
                        // Only a reply where success is true and data.flag is true delivers
                        // data.res to succerData. If success is false, error_code and message are
                        // reported. If success is true but flag is false, data.code and data.msg
                        // are reported.
                        if (responseBody.success) {
                            if (responseBody.data.flag) {
                                v?.succerData(
                                    responseBody.data.res)
                            } else {
                                v?.onErrorData(
                                    responseBody.data.code,
                                    responseBody.data.msg
                                )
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
                        // onError always reports the fixed "500" code, whatever the response text
                        // is.
                        v?.onErrorData("500", "服务器出错...")
                    }
                }).build()
        // build() runs before the call is handed over, so the callback above is already attached
        // when v receives it.
        v?.addNetCall(urlBuild)
    }


}
