/*
 * Decides once, after the text view has been laid out, whether the playlist detail's toggle is
 * enabled.
 */
package app.ui2

import android.view.ViewTreeObserver
import android.widget.TextView

class LineCountLayoutListener(
    private val view: TextView,
    private val presenter: MyPlaylistDetailFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // A zero width or height means layout has not happened yet, so the listener stays
        // registered and waits for the next pass.
        if (0 < view.measuredWidth && 0 < view.measuredHeight) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Text of up to three lines leaves the toggle disabled; in both cases toggleState
            // starts false.
            if (view.lineCount <= MAX_LINES) {
                presenter.playlistDetailViewModel.enabled.value = false
                presenter.playlistDetailViewModel.toggleState.value = false
            } else {
                presenter.playlistDetailViewModel.enabled.value = true
                presenter.playlistDetailViewModel.toggleState.value = false
            }
        }
    }

    companion object {
        private const val MAX_LINES = 3
    }
}
