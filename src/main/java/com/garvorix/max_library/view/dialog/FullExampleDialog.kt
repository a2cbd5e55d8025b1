package com.garvorix.max_library.view.dialog

import android.app.Dialog
import android.content.Context
import android.support.annotation.DrawableRes
import android.widget.ImageView

/**
 * A full-screen example of the document to scan; a tap closes it.
 */
class FullExampleDialog(context: Context) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    private val image = ImageView(context).apply { setOnClickListener { dismiss() } }

    init {
        setContentView(image)
    }

    fun setImg(@DrawableRes img: Int): FullExampleDialog {
        image.setImageResource(img)
        return this
    }
}
