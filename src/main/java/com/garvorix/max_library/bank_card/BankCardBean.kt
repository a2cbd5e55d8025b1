package com.garvorix.max_library.bank_card

import com.garvorix.max_library.bean.ResultDataBean

/**
 * Reply of gauss/api/bankcard_ocr.json: the fields read off the bank card in data, or the reason in message.
 */
class BankCardBean {
    var success: Boolean = false
    var message: String = ""
    var data: ResultDataBean = ResultDataBean()
}
