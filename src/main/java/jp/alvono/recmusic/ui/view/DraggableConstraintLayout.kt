/*
 * Constraint layout that lets a child be dragged sideways, then either snaps it back or slides it
 * off and reports a dismissal. Touch events go to a ViewDragHelper, and on release the helper
 * animates the child. computeScroll keeps that animation stepping. The drag callback tells the
 * listener when dragging starts or stops, and it calls onDismiss once motion settles after a
 * slide-off.
 */
package jp.alvono.recmusic.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.round

@StabilityInferred(parameters = 0)
class DraggableConstraintLayout(
    context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var draggableCallback: DraggableListener? = null

    var dragHelper: ViewDragHelper? =
        ViewDragHelper.create(this, 1.0f, DragCallback())

    /**
     * Called while drawing: continueSettling advances the slide one step, and invalidate schedules
     * the next step until the slide finishes.
     */
    override fun computeScroll() {
        if (dragHelper?.continueSettling(true) == true) {
            invalidate()
        }
    }

    /**
     * ドラッグ開始。
     *
     * @param event イベント
     * @return true(処理済), false(未処理)
     */
    override fun onInterceptTouchEvent(event: MotionEvent?) =
        event != null && dragHelper?.shouldInterceptTouchEvent(event) ?: false

    /**
     * ドラッグ処理。
     *
     * @param event イベント
     * @return true(処理済), false(未処理)
     */
    override fun onTouchEvent(event: MotionEvent?) : Boolean {

        event?.let {
            // performClick runs only when the touch is released.
            if (it.actionMasked == MotionEvent.ACTION_UP) {
                super.performClick()
            }
            dragHelper?.processTouchEvent(it)
        }

        // Returning true for every event keeps the rest of the gesture coming to this layout.
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()

        return true
    }

    /**
     * ドラッグコールバック。
     */
    inner class DragCallback : ViewDragHelper.Callback() {
        /**
         * Set when a release slides the child off and cleared after onDismiss, so each slide-off
         * reports one dismissal.
         */
        private val pendingDismiss = AtomicBoolean(false)

        /**
         * Any child may be captured for dragging.
         */
        override fun tryCaptureView(child: View, pointerId: Int) = true

        /**
         * Returning left unchanged lets the child move sideways without limits.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = left

        override fun getViewHorizontalDragRange(child: View) = child.measuredWidth

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)

            draggableCallback?.let {
                val isDragging = state != ViewDragHelper.STATE_IDLE
                it.onDraggingChanged(isDragging)

                if (!isDragging && pendingDismiss.get()) {
                    it.onDismiss()
                    pendingDismiss.set(false)
                }
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)

            // The share of its width that the child has moved in either direction. With width 400
            // and x -240 this gives 0.6, rounded to 60 percent, which is above 55, so the child
            // slides to -400. With x 200 it gives 50, so the child snaps back to 0.
            val viewMiniPlayerHalfHeight = Math.abs(releasedChild.x) / releasedChild.measuredWidth
            val viewMiniPlayerHeightPercent =
                round((viewMiniPlayerHalfHeight * 100).toDouble()).toFloat()

            if (viewMiniPlayerHeightPercent > 55F) {
                val left = if (releasedChild.x < 0F) {
                    0 - releasedChild.measuredWidth
                } else {
                    releasedChild.measuredWidth
                }

                dragHelper?.smoothSlideViewTo(releasedChild, left, 0)
                pendingDismiss.set(true)
            } else {
                dragHelper?.smoothSlideViewTo(releasedChild, 0, 0)
            }

            invalidate()
        }
    }

    interface DraggableListener {
        fun onDraggingChanged(dragging: Boolean)
        fun onDismiss()
    }
}
