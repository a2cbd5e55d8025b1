package com.garvorix.max_library.business_license

import com.garvorix.max_library.bean.ResultDataBean

/**
 * Reply of gauss/api/bizlicense_ocr.json: the fields read off the business licence in data, or the reason in message.
 */
class BusinessLicenseBean {
    var success: Boolean = false
    var message: String = ""
    var data: ResultDataBean = ResultDataBean()
}
