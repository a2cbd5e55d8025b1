package com.garvorix.max_library.net

/**
 * Base URLs of the OCR service (they end with "/"). The service is the backend named by the system
 * property shopsteward.server (a server on this machine); without it the placeholder host stays.
 */
object Api {
    val API_BASE_URL: String
        get() = System.getProperty("shopsteward.server", "https://ocr.example").trimEnd('/') + "/"

    val API_BASE_URL_2: String
        get() = API_BASE_URL
}
