package com.garvorix.max_library.idverifyFromh5

/**
 * Reply of the H5 verification request: the address of the verification page in data.
 */
class ParamUrlBean {
    var success: Boolean = false
    var msg: String = ""
    var data: String = ""
}
