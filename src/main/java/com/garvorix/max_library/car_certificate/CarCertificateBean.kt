package com.garvorix.max_library.car_certificate

import com.garvorix.max_library.bean.ResultDataBean

/**
 * Reply of gauss/api/vehicle_certificate_ocr.json: the fields read off the vehicle certificate in data, or the reason in message.
 */
class CarCertificateBean {
    var success: Boolean = false
    var message: String = ""
    var data: ResultDataBean = ResultDataBean()
}
