package com.garvorix.max_library.bean

/**
 * Reply of gauss/api/vehicle_ocr_sdk.json: the fields read off the vehicle licence in data.
 */
class DrivingRestBean {
    var success: Boolean = false
    var message: String = ""
    var data: ResultDataBean = ResultDataBean()
}
