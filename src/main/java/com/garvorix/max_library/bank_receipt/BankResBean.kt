package com.garvorix.max_library.bank_receipt

/**
 * The fields of a bank slip: payer account, bank and name (RA, RB, RN), payee account, bank and
 * name (PA, PB, PN), amount (M), date (D) and number (N), and the image they were read from.
 */
class BankResBean {
    var RA: String? = null
    var RB: String? = null
    var RN: String? = null
    var PA: String? = null
    var PB: String? = null
    var PN: String? = null
    var M: String? = null
    var D: String? = null
    var N: String? = null
    var imgPath: String = ""
}
