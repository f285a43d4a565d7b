/*
 * Fades out the all-tab header after the view's next layout change.
 */
package app.ui2

import android.view.View

class OneShotLayoutListener(private val fragment: AllTabFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // The listener removes itself first, so the fade runs once even if more layouts follow.
        v.removeOnLayoutChangeListener(this)
        AllTabFragment.fadeOutHeader(fragment)
    }
}
