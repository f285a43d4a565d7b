/*
 * Measures its height as the top of the window's visible display frame, which reserves space the
 * height of the status bar.
 */
package jp.alvono.recmusic.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * ステータスバー分のSpaceクラス.
 *
 */
class StatusBarSpace(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec's size whatever its mode is.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val rect = Rect()
        getWindowVisibleDisplayFrame(rect)
        val height = rect.top

        setMeasuredDimension(width, height)
    }

}
