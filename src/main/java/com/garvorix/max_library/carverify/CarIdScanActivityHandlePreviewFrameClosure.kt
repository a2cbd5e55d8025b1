/*
 * A (Boolean) -> Unit callback that ignores its argument.
 */
package com.garvorix.max_library.carverify

// 空回调，不做处理
internal object CarIdScanActivityHandlePreviewFrameClosure : (Boolean) -> Unit {
    override fun invoke(bool: Boolean) {
    }
}
