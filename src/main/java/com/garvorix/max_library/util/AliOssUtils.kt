package com.garvorix.max_library.util

import java.io.File

/**
 * Upload of badly recognised samples to the Aliyun OSS folder named by dir. The library carries no
 * OSS endpoint, bucket or credentials, so nothing can be sent: the sample stays in the local file
 * and the callback is told the upload did not happen.
 */
object AliOssUtils {
    /** The same uploader, under the name a screen reaches it by. */
    val uploader get() = this

    fun upImgOssFile(file: File, dir: String, callBack: (Boolean) -> Unit) {
        LogUtil.i("AliOssUtils", "no OSS account: $dir sample kept at ${file.absolutePath}")
        callBack(false)
    }
}
