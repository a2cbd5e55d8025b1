/*
 * Builds all of the dialog's content in code in init: a padded, centred vertical stack of a
 * spinner above msgView. setMsg only changes that text, so it can run before or after show().
 */
package com.garvorix.max_library.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Loading dialog: a spinner over a message. Back closes it; a touch outside does not.
 */
open class LoadingDialog2(context: Context) : Dialog(context) {

    private val msgView = TextView(context)

    init {
        // This must run before setContentView, or the window refuses the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 24 dp in pixels, truncated to an int: density 1.5 gives 36.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER
        content.setPadding(padding, padding, padding, padding)
        content.addView(ProgressBar(context))
        content.addView(msgView)
        setContentView(content)
        setCanceledOnTouchOutside(false)
    }

    fun setMsg(msg: String) {
        msgView.text = msg
    }
}
