package com.garvorix.max_library.livecheck

/**
 * Reply of gauss/api/real_auth_sdk.json: data.code "200" when the face, name and ID number match,
 * otherwise the code and msg of the mismatch.
 */
class AuthResultBean {
    var success: Boolean = false
    var message: String = ""
    var data: AuthData = AuthData()

    class AuthData {
        var code: String = ""
        var msg: String = ""
    }
}
