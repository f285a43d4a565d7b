/*
 * Lays out ranking items as a horizontal grid with five rows and gives each item a fixed width.
 * smoothScrollToPosition then aligns the target item's start edge with the start of the list, or
 * its end edge when reverseLayout is set.
 */
package jp.alvono.recmusic.ui.view

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * ランキングのView用のLayoutManagerクラス.
 */
class RankingGridLayoutManager(context: Context) : GridLayoutManager(context, null, 0, 0) {

    /**
     * 初期化処理.
     * 横方向に並べ、spanCountに5を設定する.
     */
    init {
        this.orientation = RecyclerView.HORIZONTAL
        this.reverseLayout = false
        this.spanCount = 5
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Every item is sized to five sixths of the RecyclerView's width, so part of the next
        // column stays visible; for example, a width of 1080 gives 900. Returning true accepts any
        // params.
        lp?.width = this.width * 5 / 6
        return true
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        super.smoothScrollToPosition(recyclerView, state, position)

        // startSmoothScroll stops the scroller that super started, so this scroller's snap
        // preference decides where the target stops.
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {
            override fun getHorizontalSnapPreference() = if (this@RankingGridLayoutManager.reverseLayout) {
                SNAP_TO_END
            } else {
                SNAP_TO_START
            }
        }.also {
            it.targetPosition = position
        }
        startSmoothScroll(linearSmoothScroller)
    }
}
