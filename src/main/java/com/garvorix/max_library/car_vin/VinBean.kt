package com.garvorix.max_library.car_vin

/**
 * Reply of gauss/api/vin_code_ocr_sdk.json: on success data holds the VIN read from the image;
 * otherwise error_code and message say why.
 */
class VinBean {
    var success: Boolean = false
    var error_code: String = ""
    var message: String = ""
    var data: VinDataBean? = null
}
