/*
 * Sends a card image for OCR and passes the outcome back to CardActivity. getCardData shows
 * loading, then posts a multipart request with the image file, a JSON reqData built from
 * outside_no and the current time in milliseconds, the service name and the platform number. The
 * callback stops loading and either sends the result data, with imgPath attached, to the view as
 * JSON or reports an error message.
 */
package com.garvorix.max_library.card

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import java.io.File

class PCardActivity : BaseActivityP<CardActivity>() {

    fun getCardData(imgPath: String) {
        v.showLoading()

        val content_type: String = "multipart/form-data"
        val service_name: String = "business_card_ocr_v2"
        val url = Api.API_BASE_URL_2 + "gauss/api/business_card_ocr_v2.json"

        val idcardReqDataBean = IdcardReqDataBean(
            GarvoRixMax.outside_no,
            System.currentTimeMillis().toString(), ""
        )
        val httpClientUtils = HttpClientUtils()

        httpClientUtils.post(url)
            .setHead("Content-Type", content_type)
            .setHead("token", GarvoRixMax.gaussToken)
            .addFile("image", File(imgPath))
            .addParameter("reqData", Gson().toJson(idcardReqDataBean))
            .addParameter("serviceName", service_name)
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    v?.stopLoading()
                    v?.stopLoading()

                    // Gson returns null for an empty body, which is then reported as a server
                    // error. A false success flag shows the server's own message instead.
                    val data = Gson().fromJson(json, CardBean::class.java)
                    if (data == null) {
                        v?.onErrorMsg("服务器异常...")
                    } else if (data.success) {
                        // The local image path is written into the parsed data, so the view gets
                        // it together with the OCR fields.
                        data.data.imgPath = imgPath
                        v?.onSuccerData(Gson().toJson(data.data))
                    } else {
                        v?.onErrorMsg(data.message)
                    }
                }

                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    v?.onErrorMsg(errorMsg)
                }
            }).build()
    }
}
