package com.garvorix.max_library.idcard

/**
 * The reqData of the gauss OCR calls: the caller's order number, the time in milliseconds and the
 * image as Base64 (empty when the image goes as a file part).
 */
class IdcardReqDataBean(var outside_no: String, var timestamp: String, var image: String)
