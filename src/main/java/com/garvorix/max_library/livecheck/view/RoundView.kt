/*
 * Draws a colored overlay that covers the whole view except a centered circular window, with an
 * optional dark caption band along the top and an optional red outline. The constructor reads the
 * fill color and radius from XML and sets up the paints, and onMeasure clamps the radius to fit.
 * onDraw then paints the overlay first, then the band and text, then the outline. Setting msg or
 * calling drawMouth schedules a redraw through postInvalidate, which may be called from a non-UI
 * thread.
 */
package com.garvorix.max_library.livecheck.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.garvorix.max_library.R
import com.garvorix.max_library.util.LogUtil

class RoundView : View {
    val TAG = "RoundView"
    val paint = Paint()
    private val outSidePaint = Paint()
    private val textPaint = Paint()//文本画笔

    var msg = "" //显示的文本内容
        set(value) {
            // Returning early on an equal value skips a needless redraw.
            if (field == value) return
            field = value
            postInvalidate()
        }

    var radius = 0f

    var mWidth = 0

    var mHeight = 0

    var colorFill = 0

    var mouthPath: Path? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 获取相应的属性值
        val ta = context?.obtainStyledAttributes(attrs, R.styleable.RoundView2)
        // White and 0 are the fallbacks when the attributes are absent; a radius of 0 is replaced
        // in onMeasure.
        colorFill = ta?.getColor(R.styleable.RoundView_colorFill, Color.WHITE)!!
        radius = ta?.getFloat(R.styleable.RoundView_radius, 0f)!!
        ta?.recycle()
        LogUtil.d(TAG, "三个参数的 color=${colorFill} radius=${radius}")
        initPaint()
    }

    private fun initPaint() {
        outSidePaint.color = colorFill
        outSidePaint.isAntiAlias = true
        outSidePaint.style = Paint.Style.FILL
        // 文本的左上方的背景
        paint.color = Color.parseColor("#CC575757")
        paint.style = Paint.Style.FILL
        // 文字内容
        textPaint.color = Color.parseColor("#FEFEFE")
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics
        )
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)

        val minSize = Math.min(mWidth, mHeight)
        // A radius of zero or less, or one too large to fit, becomes half the smaller side: with
        // 600 by 800 and radius 0 or 350 it becomes 300, while 100 is kept.
        if (radius <= 0 || radius >= minSize / 2f) {
            radius = minSize / 2f
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        tangentCircleHorn(canvas!!)
        // The dark band and its text appear only for non‑blank messages, and are drawn after the
        // mask so they stay on top of it.
        if (msg.isNotBlank()) {
            canvas?.drawRect(
                0f,
                0f,
                width.toFloat(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 38f, resources.displayMetrics
                ),
                paint
            )
            canvas?.drawText(
                msg,
                width.toFloat() / 2,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 26f, resources.displayMetrics
                ),
                textPaint
            )
        }
        // The outline is drawn last so it sits above the band. Clearing mouthPath means it shows
        // only on the draw that follows drawMouth, and any later redraw, such as one caused by
        // msg, removes it.
        if (mouthPath != null) {
            var paint = Paint()
            paint.style = Paint.Style.STROKE
            paint.setColor(Color.RED)
            canvas.drawPath(mouthPath!!, paint)
            mouthPath = null
        }
    }

    /**
     * 嘴的坐标值
     */
    fun drawMouth(x: Float, y: Float, x1: Float, y1: Float, x2: Float, y2: Float ,
                  x3 : Float , y3 : Float) {
        // The four points form a closed quadrilateral in the given order, and a new Path replaces
        // any outline not yet drawn.
        mouthPath = Path()
        mouthPath?.moveTo(x, y)
        mouthPath?.lineTo(x1, y1)
        mouthPath?.lineTo(x2, y2)
        mouthPath?.lineTo(x3, y3)
        mouthPath?.lineTo(x, y)
        mouthPath?.close()
        LogUtil.d("嘴的坐标为:", "${x}:\n${y}:\n${x1}\n${y1}\n${x2}\n${y2}\n${x3}\n${y3}")
        postInvalidate()
    }

    /**
     * 切线圆
     */
    fun tangentCircleHorn(canvas: Canvas) {
        // 使用API来进行绘制, 如果是4.4版本，及以下 使用贝塞尔绘制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The float-bounds addArc overload used there needs API 21, so older devices build the
            // circle from cubic curves.
            drawApiCircle(canvas)
        } else {
            drawBesselCircle(canvas)
        }
    }

    private fun drawBesselCircle(canvas: Canvas) {
        LogUtil.d(TAG, "使用贝塞尔绘制")
        // 四个顶点的焦点
        var p: FloatArray = FloatArray(8)
        // 相交点的辅助点, 一个点有x,y两个坐标, 所以是16个坐标值
        var m = FloatArray(16)
        // 算出4个焦点的坐标
        p[0] = width.toFloat() / 2 + radius
        p[1] = height.toFloat() / 2
        p[2] = width.toFloat() / 2
        p[3] = height.toFloat() / 2 + radius
        p[4] = width.toFloat() / 2 - radius
        p[5] = height.toFloat() / 2
        p[6] = width.toFloat() / 2
        p[7] = height.toFloat() / 2 - radius

        // 根据四个焦点, 计算出八个辅助点
        var c = 0.5522848f
        // Each pair of control points lies on the tangents at a quarter's two end points, offset
        // by radius * c, so each cubic curve approximates one quarter of the circle.
        m[0] = p[0]
        m[1] = p[1] + radius * c
        m[2] = p[2] + radius * c
        m[3] = p[3]
        m[4] = p[2] - radius * c
        m[5] = p[3]
        m[6] = p[4]
        m[7] = p[5] + radius * c
        m[8] = p[4]
        m[9] = p[5] - radius * c
        m[10] = p[6] - radius * c
        m[11] = p[7]
        m[12] = p[6] + radius * c
        m[13] = p[7]
        m[14] = p[0]
        m[15] = p[1] - radius * c
        var path = Path()
        path.moveTo(p[0], p[1])
        path.cubicTo(m[0], m[1], m[2], m[3], p[2], p[3])
        path.cubicTo(m[4], m[5], m[6], m[7], p[4], p[5])
        path.cubicTo(m[8], m[9], m[10], m[11], p[6], p[7])
        path.cubicTo(m[12], m[13], m[14], m[15], p[0], p[1])
        // 镂空大部分
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(0f, 0f)
        path.lineTo(0f, height.toFloat())
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(width.toFloat(), 0f)
        path.close()

        canvas.drawPath(path, outSidePaint)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun drawApiCircle(canvas: Canvas) {
        LogUtil.d(TAG, "使用5.0的API绘制")
        val path = Path()
        // addArc starts its own contour, beginning at angle 0, which is this same right-hand
        // point.
        path.moveTo(width.toFloat() / 2 + radius, height.toFloat() / 2)

        // 使用 addArc 实现
        path.addArc(
            width.toFloat() / 2 - radius, height.toFloat() / 2 - radius,
            width.toFloat() / 2 + radius, height.toFloat() / 2 + radius,
            0f, 360f
        )
        // 镂空大部分
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(0f, 0f)
        path.lineTo(0f, height.toFloat())
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(width.toFloat(), 0f)
        path.close()
        canvas.drawPath(path, outSidePaint)
    }
}
