package com.garvorix.max_library.bean

/**
 * The data of an OCR reply: every field the service read, kept as sent, to which the screen adds
 * the path of the image it sent (and, for the driving and driver licences, the side it asked for).
 */
class ResultDataBean : LinkedHashMap<String, Any?>() {
    var imgPath: String?
        get() = get("imgPath") as String?
        set(value) { put("imgPath", value) }

    var type: String?
        get() = get("type") as String?
        set(value) { put("type", value) }

    var config_str: String?
        get() = get("config_str") as String?
        set(value) { put("config_str", value) }
}
