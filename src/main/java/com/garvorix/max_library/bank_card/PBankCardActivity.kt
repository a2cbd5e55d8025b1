/*
 * Sends a card image for bank card OCR and reports the result to the attached view. getCardData
 * shows loading, then posts a multipart form with the token header, the image file, JSON request
 * data, the service name and the platform number. The callback stops loading. It then passes
 * either the recognized data as JSON or an error message to the view.
 */
package com.garvorix.max_library.bank_card

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import java.io.File

class PBankCardActivity : BaseActivityP<BankCardActivity>() {

    fun getCardData(imgPath: String) {

        v.showLoading()

        val url = Api.API_BASE_URL_2 + "gauss/api/bankcard_ocr.json"

        // The request data holds outside_no and the current time in milliseconds as a string.
        val re =
            IdcardReqDataBean(
                GarvoRixMax.outside_no,
                System.currentTimeMillis().toString(),
                ""
            )

        HttpClientUtils().post(url)
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.gaussToken)
            .addFile("image", File(imgPath))
            .addParameter("reqData", Gson().toJson(re))
            .addParameter("serviceName", "bankcard_ocr")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {
                    v?.stopLoading()

                    v?.stopLoading()

                    // Gson gives null for an empty body, which is reported as a server error.
                    val bean = Gson().fromJson(json, BankCardBean::class.java)
                    if (bean == null) {
                        v?.onErrorMsg("服务器异常...")
                    } else if (bean.success) {
                        // The local image path is put into the data before it is serialized, so
                        // the view gets the recognized fields and the image together.
                        bean.data.imgPath = imgPath
                        v?.onSuccerData(Gson().toJson(bean.data))
                    } else {
                        v?.onErrorMsg(bean.message)
                    }

                }

                override fun onError(errorMsg: String) {
                    // Loading is stopped on the error path too, so the view is never left showing
                    // loading.
                    v?.stopLoading()
                    v?.onErrorMsg(errorMsg)
                }

            })
            .build()
    }

}
