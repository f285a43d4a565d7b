/*
 * Lets the bottom sheet's dragging and nested scrolling be switched off through the public locked
 * flag, which each touch and nested-scroll callback reads on every call. While locked is true,
 * callbacks that return a boolean return false and the others do nothing. While it is false, every
 * call goes to BottomSheetBehavior unchanged, so setting the flag affects only events that come
 * after it.
 */
package jp.alvono.recmusic.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * ボトムシートのスワイプ設定を有効・無効にするクラス.
 */
class LockableBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet) :
    BottomSheetBehavior<V>(context, attrs) {

    /** ボトムシートのスワイプを無効にするか. */
    @JvmField
    var locked: Boolean = false

    /**
     * Returning false while locked keeps CoordinatorLayout from taking the touch stream away from
     * the sheet's children, so a drag cannot begin.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent) =
        if (locked) false else super.onInterceptTouchEvent(parent, child, event)

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float,
    ) = if (locked) false else super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        // While locked, consumed stays untouched, so the scrolling child keeps the whole dy and
        // the sheet does not move first.
        if (!locked) super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    /**
     * Returning false declines the nested scroll, so CoordinatorLayout does not send the later
     * nested callbacks of that gesture to this behavior.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ) = if (locked) false else super.onStartNestedScroll(
        coordinatorLayout,
        child,
        directTargetChild,
        target,
        axes,
        type
    )

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        if (!locked) super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    /**
     * Even if a drag began before locking, touch events from then on are no longer passed on, so
     * the sheet stops following the finger.
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent) =
        if (locked) false else super.onTouchEvent(parent, child, event)

}
