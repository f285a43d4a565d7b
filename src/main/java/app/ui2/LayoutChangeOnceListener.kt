/*
 * Fades out the host's header after the next layout change of the view it is attached to.
 */
package app.ui2

import android.view.View

class LayoutChangeOnceListener(
    private val host: AllTabFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first, so later layout passes do not fade the header again.
        view.removeOnLayoutChangeListener(this)
        AllTabFragment.fadeOutHeader(host)
    }
}
