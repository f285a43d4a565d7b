package app.ui2

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (background work posts back to it), at most 10 s. */
fun idleUntil(condition: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < until) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
