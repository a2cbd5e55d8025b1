package com.garvorix.max_library.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import org.opencv.android.JavaCameraView

/**
 * Camera view with a hint line drawn over the preview: near its top (setMsg), or along its middle
 * turned a quarter (setMsgHorizontal).
 */
class TextJavaCamerView(context: Context, attrs: AttributeSet?) : JavaCameraView(context, attrs) {

    private var message = ""

    private var horizontal = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 16 * context.resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    init {
        setWillNotDraw(false)
    }

    fun setMsg(msg: String) {
        horizontal = false
        message = msg
        postInvalidate()
    }

    /** The hint written along the long side, for a document held across the frame. */
    fun setMsgHorizontal(msg: String) {
        horizontal = true
        message = msg
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (message.isNotEmpty() && horizontal) {
            canvas.save()
            canvas.rotate(90f, width / 2f, height / 2f)
            canvas.drawText(message, width / 2f, height / 2f, paint)
            canvas.restore()
        } else if (message.isNotEmpty()) {
            canvas.drawText(message, width / 2f, paint.textSize * 3, paint)
        }
    }
}
