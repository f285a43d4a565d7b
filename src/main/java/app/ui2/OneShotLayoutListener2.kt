/*
 * Fades out the all-tab header after the first layout change, then stops listening.
 */
package app.ui2

import android.view.View

// リスナー：最初のレイアウト変更時に一度だけ処理を行う
class OneShotLayoutListener2(private val view: AllTabFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first, so later layout passes do not fade again.
        v.removeOnLayoutChangeListener(this)
        AllTabFragment.fadeOutHeader(view)
    }
}
