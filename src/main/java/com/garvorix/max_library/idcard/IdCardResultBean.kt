package com.garvorix.max_library.idcard

/**
 * Reply of gauss/api/idcard_ocr_sdk.json for one side of the card.
 */
class IdCardResultBean {
    var success: Boolean = false
    var message: String = ""
    var data: DataBean = DataBean()
}
