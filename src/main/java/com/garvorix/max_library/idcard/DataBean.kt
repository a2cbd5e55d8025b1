package com.garvorix.max_library.idcard

/**
 * The fields of an ID card: number, name, address, gender, ethnic group and birth date (front),
 * validity and issuing authority (back).
 */
class DataBean {
    var id_no: String? = null
    var name: String? = null
    var address: String? = null
    var gender: String? = null
    var race: String? = null
    var birth: String? = null
    var valid_date: String? = null
    var issued_by: String? = null
}
