package com.garvorix.max_library.livecheck.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The frame of the registration-certificate scan: its four corners, each drawn blue once the
 * corner model found that corner of the certificate there, white until then.
 */
class RoundHornView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val selected = BooleanArray(4)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * context.resources.displayMetrics.density
    }

    /** Marks the corners found: top left, top right, bottom left, bottom right. */
    fun setSelectCornerBox(topLeft: Boolean, topRight: Boolean, bottomLeft: Boolean, bottomRight: Boolean) {
        selected[0] = topLeft
        selected[1] = topRight
        selected[2] = bottomLeft
        selected[3] = bottomRight
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val arm = width / 8f
        for (corner in 0..3) {
            val x = if (corner % 2 == 0) 0f else width.toFloat()
            val y = if (corner < 2) 0f else height.toFloat()
            val dx = if (corner % 2 == 0) arm else -arm
            val dy = if (corner < 2) arm else -arm
            paint.color = if (selected[corner]) Color.BLUE else Color.WHITE
            canvas.drawLine(x, y, x + dx, y, paint)
            canvas.drawLine(x, y, x, y + dy, paint)
        }
    }
}
