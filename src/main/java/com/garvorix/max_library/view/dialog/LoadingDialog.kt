package com.garvorix.max_library.view.dialog

import android.content.Context

/**
 * The fragments' loading dialog: shown with its message in one call.
 */
class LoadingDialog(context: Context) : LoadingDialog2(context) {

    fun show(msg: String) {
        setMsg(msg)
        show()
    }
}
