package com.garvorix.max_library.bank_receipt

/**
 * Reply of gauss/api/bank_slips_ocr.json: data.flag tells whether a slip was read (res), else
 * data.code and data.msg say why.
 */
class BankReciptBean {
    var success: Boolean = false
    var error_code: String = ""
    var message: String = ""
    var data: ReciptData = ReciptData()

    class ReciptData {
        var flag: Boolean = false
        var code: String = ""
        var msg: String = ""
        var res: BankResBean = BankResBean()
    }
}
