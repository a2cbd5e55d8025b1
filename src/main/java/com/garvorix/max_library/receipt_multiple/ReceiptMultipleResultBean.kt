package com.garvorix.max_library.receipt_multiple

/**
 * One collected invoice as handed to the listener: what the invoice service read (result), the
 * verification outcome, the image, and the upload's id, or its error code and message.
 */
class ReceiptMultipleResultBean {
    var result: List<Invoice> = ArrayList()
    var chaeck_receipt_state: String = ""
    var imgPath: String = ""
    var upLoadId: String = ""
    var code: Int = 0
    var errorMrsage: String = ""

    class Invoice {
        var type: String = ""
        var details: Details = Details()
    }

    /** The printed fields of an invoice. */
    class Details {
        var number: String = ""
        var code: String = ""
        var check_code: String? = null
        var pretax_amount: String = ""
        var total: String = ""
        var date: String = ""
    }
}
