package com.garvorix.max_library.livecheck

/**
 * The reqData of gauss/api/real_auth_sdk.json: the caller's order number, the time, the face image
 * as Base64 and the ID number and name to check it against.
 */
class AuthReqDataBean(
    var outside_no: String,
    var timestamp: String,
    var image: String,
    var idCard: String,
    var name: String
)
