/*
 * Places the pull-to-refresh spinner once, after a layout pass, half its diameter below the top of
 * the window's visible area.
 */
package app.ui2

import android.graphics.Rect
import android.view.ViewTreeObserver
import app.databinding.FragmentLibraryBinding

class LayoutOffsetListener(
    private val binding: FragmentLibraryBinding) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed at once so later layout passes do not repeat the work.
        binding.refreshLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val rect = Rect()
        binding.root.getWindowVisibleDisplayFrame(rect)
        binding.refreshLayout.setProgressViewOffset(false,
            0, rect.top + binding.refreshLayout.progressCircleDiameter / 2)
    }

}
