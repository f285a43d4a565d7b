/*
 * Lets the refresh gesture logic see every touch event but never intercepts, so child views always
 * get their touches.
 */
package jp.alvono.recmusic.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * SwipeRefreshLayoutにより, 子RecyclerViewからのonInterceptTouchEvent処理を無効化する.
 *
 */
class UntouchableSwipeRefreshLayout(context: Context, attrs: AttributeSet)
    : SwipeRefreshLayout(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The result is discarded, but the call still lets the superclass track the pull gesture.
        super.onInterceptTouchEvent(ev)
        return false
    }
}
