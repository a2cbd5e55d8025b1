/*
 * Sends a captured image to the vehicle certificate OCR service and reports the outcome to the
 * attached CarCertificateActivity view. getCardData shows loading, posts the file as multipart
 * form data with a token header and request parameters, and each callback stops loading before
 * passing either the result data or an error message to the view.
 */
package com.garvorix.max_library.car_certificate

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import java.io.File

class PCarCertificateActivity : BaseActivityP<CarCertificateActivity>() {
    fun getCardData(imgPath: String) {
        // v!! throws if no view is attached, while the callbacks below check v for null before
        // each use.
        v!!.showLoading()
        val url = Api.API_BASE_URL_2 + "gauss/api/vehicle_certificate_ocr.json"
        val requestBean = IdcardReqDataBean(GarvoRixMax.outside_no, System.currentTimeMillis()
                .toString(), "")
        HttpClientUtils().post(url)
                .setHead("Content-Type", "multipart/form-data")
                .setHead("token", GarvoRixMax.gaussToken)
                .addFile("image", File(imgPath))
                .addParameter("reqData", Gson().toJson(requestBean))
                .addParameter("serviceName", "vehicle_certificate_ocr")
                .addParameter("platformNo", GarvoRixMax.platformNo)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(json: String) {
                        if (v != null) v!!.stopLoading()
                        if (v != null) v!!.stopLoading()
                        val bean = Gson().fromJson(json, CarCertificateBean::class.java)
                        // A null parse result, as Gson gives for an empty body, is reported with a
                        // fixed server-error message.
                        if (bean == null) {
                            if (v != null) v!!.onErrorMsg("服务器异常...")
                        } else if (bean.success) {
                            // The local image path is written into the result so the view receives
                            // it together with the OCR fields in the serialized JSON.
                            bean.data.imgPath = imgPath
                            if (v != null) v!!.onSuccerData(Gson().toJson(bean.data))
                        } else {
                            if (v != null) v!!.onErrorMsg(bean.message)
                        }
                    }

                    override fun onError(errorMsg: String) {
                        if (v != null) v!!.stopLoading()
                        if (v != null) v!!.onErrorMsg(errorMsg)
                    }
                })
                .build()
    }
}
