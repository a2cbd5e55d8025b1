package com.garvorix.max_library.card

import com.garvorix.max_library.bean.ResultDataBean

/**
 * Reply of gauss/api/business_card_ocr_v2.json: the fields read off the business card in data, or the reason in message.
 */
class CardBean {
    var success: Boolean = false
    var message: String = ""
    var data: ResultDataBean = ResultDataBean()
}
