package app.ui2

import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The gift viewer's pinch zoom (opened by openGiftViewer). A class of its own: run in ViewerAndCarScreensTest, its pinch
 * left that class's later tap test unable to hide the controls.
 */
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner::class)
class GiftViewerZoomScreensTest {
    /** A pinch past the viewer's largest zoom (5) and one back to half: the image then shows at half of it, 2.5. */
    @Test
    fun aPinchBackFromPastTheLargestZoomZoomsTheImageOut() = withMainActivity { backend, _ ->
        val (page, _) = openGiftViewer(backend)
        val image = giftImage(page)
        val centre = image.boundsInWindow.center
        // Two fingers on the image, one above the other, spread from [from] to [to] px apart and lifted.
        fun pinch(from: Float, to: Float) {
            val start = SystemClock.uptimeMillis()
            val ids = arrayOf(MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_FINGER },
                MotionEvent.PointerProperties().apply { id = 1; toolType = MotionEvent.TOOL_TYPE_FINGER })
            fun send(action: Int, apart: Float, fingers: Int) {
                val at = Array(fingers) { i -> MotionEvent.PointerCoords().apply { x = centre.x; y = centre.y + (if (i == 0) -apart else apart) / 2; pressure = 1f; size = 1f } }
                page.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, fingers, ids, at, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            }
            send(MotionEvent.ACTION_DOWN, from, 1)
            send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), from, 2)
            for (step in 1..10) send(MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, 2)
            send(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), to, 2)
            send(MotionEvent.ACTION_UP, to, 1)
        }
        pinch(30f, 600f)
        pinch(600f, 300f)
        // The drawn picture's width over its laid-out width (the picture is the image's one child).
        val box = image.layoutInfo
        val picture = (box.javaClass.getMethod("getChildren\$ui_release").invoke(box) as List<*>).single() as LayoutInfo
        val at = picture.coordinates
        val drawn = at.localToRoot(Offset(at.size.width.toFloat(), 0f)).x - at.localToRoot(Offset.Zero).x
        assertEquals(2.5f, drawn / at.size.width, 0.1f)
    }
}
