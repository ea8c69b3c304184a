/*
 * setLineData and clear change the stored data and call invalidate, and onDraw then redraws from
 * whatever lineData holds; no data or an empty list draws nothing, and a single value draws no
 * segment.
 */
package com.zalnerix.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A line chart of one [LineData]: the values joined in order, scaled between their minimum and
 * maximum.
 */
class LineChartExt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var lineData: LineData? = null
        private set

    var lineColor: Int = 0xFF1565C0.toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    fun setLineData(data: LineData) {
        lineData = data
        invalidate()
    }

    fun clear() {
        lineData = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val values = lineData?.values ?: return
        if (values.isEmpty()) return
        val min = values.min()
        // A zero span, when all values are equal, becomes 1 so the division is never by zero, and
        // every point then lands on the bottom edge.
        val span = (values.max() - min).takeIf { it > 0f } ?: 1f
        val stepX = if (values.size > 1) width.toFloat() / (values.size - 1) else 0f
        paint.color = lineColor
        var lastX = 0f
        var lastY = 0f
        values.forEachIndexed { i, value ->
            val x = i * stepX
            // Example: values 2, 6 and 4 in a 300 by 100 view give min 2, span 4 and stepX 150, so
            // the points are (0,100), (150,0) and (300,50).
            val y = height - (value - min) / span * height
            if (i > 0) canvas.drawLine(lastX, lastY, x, y, paint)
            lastX = x
            lastY = y
        }
    }
}
