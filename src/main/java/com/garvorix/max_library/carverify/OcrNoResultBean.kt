package com.garvorix.max_library.carverify

/**
 * Reply of gauss/api/vrc_ocr_sdk.json: the number of the recognition job in data.
 */
class OcrNoResultBean {
    var success: Boolean = false
    var error_code: String = ""
    var message: String = ""
    var data: String = ""
}
