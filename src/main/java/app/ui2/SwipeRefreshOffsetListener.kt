/*
 * Moves the pull-to-refresh spinner down once, after the first layout, by the top of the window's
 * visible frame plus half the spinner's diameter.
 */
package app.ui2

import android.graphics.Rect
import android.view.ViewTreeObserver
import app.databinding.MainScreenBinding

class SwipeRefreshOffsetListener(
    private val binding: MainScreenBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so the offset is set only on the first layout pass.
        binding.refreshLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val visibleRect = Rect()
        binding.root.getWindowVisibleDisplayFrame(visibleRect)
        // For example, a visible top of 72 px and a 40 px diameter give an end offset of 92 px;
        // the start is 0 and scaling is off.
        binding.refreshLayout.setProgressViewOffset(
            false,
            0,
            visibleRect.top + binding.refreshLayout.progressCircleDiameter / 2
        )
    }
}
