/*
 * Shows a short toast whose text is the string resource id carried by each non-null event; a null
 * event shows nothing.
 */
package app.ui2

import android.widget.Toast
import app.event.Event

// monitor the toast event in video player screen
class ShowToastMessage(
    val fragment: VideoPlayerFragment
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val event = o as Event<Int>?
        event?.run {
            Toast.makeText(
                fragment.requireContext(),
                fragment.requireContext().getString(value),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
