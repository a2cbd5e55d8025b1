/*
 * Acts as the presenter for BusinessLicenseActivity and sends a license image to the OCR service.
 * The request is multipart and carries a token, the platform number and a JSON reqData. The reply
 * is parsed into BusinessLicenseBean. The view then either stops loading and gets the data
 * re-serialized with the local image path, or gets an error message.
 */
package com.garvorix.max_library.business_license

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import java.io.File

class PBusinessLicenseActivity : BaseActivityP<BusinessLicenseActivity>() {

    fun getCardData(imgPath: String) {

        // A view must be attached here or this throws, while the callbacks use v? in case the view
        // is gone by reply time.
        v!!.showLoading()

        // The fields are outside_no, the current time in milliseconds as a string, and an empty
        // third value.
        var reqData = IdcardReqDataBean(
            GarvoRixMax.outside_no,
            System.currentTimeMillis().toString(),
            ""
        )

        HttpClientUtils()
            .post("${Api.API_BASE_URL_2}gauss/api/bizlicense_ocr.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.gaussToken)
            .addParameter("serviceName", "bizlicense_ocr")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(reqData))
            .addFile("image", File(imgPath))
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(json: String) {

                    v?.stopLoading()
                    v?.run {
                        stopLoading()
                    }
                    // Gson gives null for an empty reply body, which the next branch handles.
                    var bean = Gson().fromJson(json, BusinessLicenseBean::class.java)

                    if (bean == null) {
                        v?.run {
                            onErrorMsg("服务器异常...")
                        }
                    } else if (bean.success) {

                        // Stores the local path in the data so the view gets it with the OCR
                        // fields.
                        bean.data.imgPath = imgPath

                        v?.run {
                            onSuccerData(Gson().toJson(bean.data))
                        }
                    } else {
                        v?.run {
                            onErrorMsg(bean.message)
                        }
                    }

                }

                // The error text goes to the view unchanged.
                override fun onError(errorMsg: String) {

                    v?.stopLoading()
                    v?.run {
                        onErrorMsg(errorMsg)
                    }
                }
            })
            .build()


    }

}
