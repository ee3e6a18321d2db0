/*
 * Stand-in for the page-indicator library's view, which no registry serves. It keeps the members
 * the app calls: the pager's page-change calls forwarded to it, and the dot count the layout sets
 * (app:piv_count). It draws one plain dot per page, the selected one in blue.
 */
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

class PageIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val radius = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var count = 0
        set(value) { field = value; requestLayout(); invalidate() }
    var selection = 0
        set(value) { field = value; invalidate() }

    init {
        val countAttr = resources.getIdentifier("piv_count", "attr", context.packageName)
        if (countAttr != 0) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(countAttr))
            count = a.getInt(0, 0)
            a.recycle()
        }
    }

    fun onPageScrollStateChanged(state: Int) {
        // Plain dots have nothing to animate between states.
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        selection = position + positionOffset.roundToInt()
    }

    fun onPageSelected(position: Int) {
        selection = position
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (count * 4 * radius).toInt() + paddingLeft + paddingRight
        val h = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val start = (width - count * 4 * radius) / 2 + 2 * radius
        for (i in 0 until count) {
            paint.color = if (i == selection) Color.parseColor("#1E5AA8") else Color.LTGRAY
            canvas.drawCircle(start + i * 4 * radius, height / 2f, radius, paint)
        }
    }
}
