package com.garvorix.max_library.carverify

/**
 * Reply of gauss/vrc_ocr/finalResult.json: the result of the job, or while it runs the text
 * "无效的编号或正在处理" in data.
 */
class CarOcrResult {
    var success: Boolean = false
    var error_code: Any? = null
    var message: String = ""
    var data: Any? = null
}
