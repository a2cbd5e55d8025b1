package com.garvorix.max_library.bean

/**
 * Reply of gauss/api/drivinglicence_ocr.json: the fields read off the driving licence in data.
 */
class DriverRestBean {
    var success: Boolean = false
    var message: String = ""
    var data: ResultDataBean = ResultDataBean()
}
