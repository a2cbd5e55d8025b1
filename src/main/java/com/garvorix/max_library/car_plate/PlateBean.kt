package com.garvorix.max_library.car_plate

/**
 * Reply of gauss/api/license_plate_ocr_sdk.json: on success data holds the plate read from the
 * image; otherwise error_code and message say why.
 */
class PlateBean {
    var success: Boolean = false
    var error_code: String = ""
    var message: String = ""
    var data: PlateDataBean? = null
}
