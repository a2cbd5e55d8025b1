package com.garvorix.max_library.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import org.opencv.android.JavaCameraView

/**
 * Camera view with a hint line (setMsg) drawn over the preview, near its top.
 */
class TextJavaCamerView(context: Context, attrs: AttributeSet?) : JavaCameraView(context, attrs) {

    private var message = ""

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 16 * context.resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    init {
        setWillNotDraw(false)
    }

    fun setMsg(msg: String) {
        message = msg
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (message.isNotEmpty()) {
            canvas.drawText(message, width / 2f, paint.textSize * 3, paint)
        }
    }
}
