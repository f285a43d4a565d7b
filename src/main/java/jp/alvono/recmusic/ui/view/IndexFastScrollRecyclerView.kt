package jp.alvono.recmusic.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SectionIndexer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView with an index bar along its right edge. The sections come from the adapter when it
 * is a [SectionIndexer]; touching a section scrolls to its first position.
 */
class IndexFastScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val density = resources.displayMetrics.density
    private val indexBarWidth = 20 * density
    private var indexBarMarginTop = 0f
    private var indexBarVisible = true
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 11 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    /** Top margin of the index bar, in dp. */
    fun setIndexbarMarginTop(marginTop: Int) {
        indexBarMarginTop = marginTop * density
        invalidate()
    }

    /** Shows or hides the index bar; while shown, the list keeps the bar's width free on the right. */
    fun setIndexBarVisibilityWithPadding(visible: Boolean) {
        indexBarVisible = visible
        setPadding(paddingLeft, paddingTop, if (visible) indexBarWidth.toInt() else 0, paddingBottom)
        invalidate()
    }

    /** Redraws the index bar after the adapter's contents (and so its sections) changed. */
    fun updateIndexBar() {
        invalidate()
    }

    private fun sections(): Array<Any> = (adapter as? SectionIndexer)?.sections ?: emptyArray()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val sections = sections()
        if (!indexBarVisible || sections.isEmpty()) return
        val step = (height - indexBarMarginTop) / sections.size
        val x = width - indexBarWidth / 2
        sections.forEachIndexed { i, section ->
            canvas.drawText(section.toString(), x, indexBarMarginTop + step * i + (step + textPaint.textSize) / 2, textPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (indexBarVisible && onIndexBar(e)) {
            scrollToSection(e.y)
            return true
        }
        return super.onTouchEvent(e)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (indexBarVisible && e.actionMasked == MotionEvent.ACTION_DOWN && onIndexBar(e)) return true
        return super.onInterceptTouchEvent(e)
    }

    private fun onIndexBar(e: MotionEvent): Boolean =
        sections().isNotEmpty() && e.x >= width - indexBarWidth && e.y >= indexBarMarginTop

    private fun scrollToSection(y: Float) {
        val indexer = adapter as? SectionIndexer ?: return
        val sections = indexer.sections
        val step = (height - indexBarMarginTop) / sections.size
        val section = ((y - indexBarMarginTop) / step).toInt().coerceIn(0, sections.size - 1)
        val position = indexer.getPositionForSection(section)
        val manager = layoutManager
        if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0) else scrollToPosition(position)
    }
}
