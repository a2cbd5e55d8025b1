package com.garvorix.max_library.interfaces.inside

/**
 * Progress of a file download (DownloadHttpUtils): start, percent done, the saved path, or the failure.
 */
interface DownloadListener {
    fun onStart()

    fun onFail(errorInfo: String?)

    fun onFinish(path: String?)

    fun onProgress(progress: Int)
}
