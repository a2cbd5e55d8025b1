package com.garvorix.max_library.carverify

import com.google.gson.JsonObject

/**
 * A vehicle registration certificate read: the fields of the page in res, and the image sent.
 */
class Data {
    var res: JsonObject? = null
    var imgPath: String = ""
}
