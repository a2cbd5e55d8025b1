package com.garvorix.max_library.livecheck

/**
 * Reply of gauss/sdk/ios_android_charging.json: whether the live check was charged.
 */
class DeductionResDataBean {
    var success: Boolean = false
    var message: String = ""
}
