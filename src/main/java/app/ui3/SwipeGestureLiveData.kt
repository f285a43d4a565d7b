/*
 * Turns touches on a view into swipe and tap events published as LiveData values. onTouch passes
 * each event to a GestureDetector, and the inner listener sets value to a GestureType when it
 * recognizes a fling in one of four directions or a single tap. value starts as null and changes
 * only in those two callbacks.
 */
package app.ui3

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData

class SwipeGestureLiveData(context: Context) : LiveData<SwipeGestureLiveData.GestureType?>(),
    View.OnTouchListener {
    private val gestureDetector: GestureDetector
    private val gestureHolder: GestureHolder

    init {
        // The listener writes this LiveData's value, so events must arrive on the main thread, as
        // touch events do.
        gestureDetector = GestureDetector(context, GestureListener())
        gestureHolder = GestureHolder()
        value = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Reports whether the detector used the event; a null event is never used.
        return event != null && gestureDetector.onTouchEvent(event)
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(event: MotionEvent): Boolean {
            // Returning true on down keeps the detector tracking, so fling and tap callbacks can
            // follow.
            return true
        }

        override fun onFling(
            event1: MotionEvent?,
            event2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            if (event1 == null) return false

            try {
                val distanceY = Math.abs(event1.y - event2.y)
                val distanceX = Math.abs(event1.x - event2.x)
                // A swipe must move more than 200 on one axis and less than 200 on the other, so
                // diagonal moves set nothing. Example: from (100, 500) to (400, 520) at velocityX
                // 1000 gives dx 300 and dy 20, so FLING_RIGHT.
                if (distanceX > SWIPE_THRESHOLD && distanceY < SWIPE_THRESHOLD) {
                    // left to right swipe
                    if (event2.x - event1.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        value = GestureType.FLING_RIGHT
                        // right to left swipe
                    } else if (event1.x - event2.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        value = GestureType.FLING_LEFT
                    }
                } else if (distanceY > SWIPE_THRESHOLD && distanceX < SWIPE_THRESHOLD) {
                    // top to bottom swipe
                    if (event2.y - event1.y > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                        value = GestureType.FLING_DOWN
                        // bottom to top swipe
                    } else if (event1.y - event2.y > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                        value = GestureType.FLING_UP
                    }
                }
            } catch (e: Exception) {
                // nothing
            }
            // The fling is always reported as not consumed, even when a value was set.
            return false
        }

        // Method for MotionEvents of type ACTION_UP
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Set on every single tap before the base class handles it.
            value = GestureType.SINGLE_TAP
            return super.onSingleTapUp(e)
        }
    }

    private inner class GestureHolder

    enum class GestureType {
        FLING_UP,
        FLING_DOWN,
        FLING_RIGHT,
        FLING_LEFT,
        SINGLE_TAP
    }

    companion object {
        private const val SWIPE_MIN_DISTANCE = 40
        private const val SWIPE_THRESHOLD = 200
        private const val SWIPE_THRESHOLD_VELOCITY = 200
    }
}
