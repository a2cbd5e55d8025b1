package com.garvorix.max_library.businessconnect

/**
 * Reply of set/sendMsg.json: whether the message was taken.
 */
class PostMsg {
    var success: Boolean = false
    var message: String = ""
}
