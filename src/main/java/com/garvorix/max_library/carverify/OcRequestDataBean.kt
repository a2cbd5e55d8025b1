/*
 * Holds an outside_no and a timestamp string, both set by the constructor and still mutable
 * afterwards.
 */
package com.garvorix.max_library.carverify

class OcRequestDataBean(outside_no: String, timestamp: String) {
    var outside_no: String = ""
    var timestamp: String = ""
    init {
        this.outside_no = outside_no
        this.timestamp = timestamp
    }
}
