package app.ui2

import android.graphics.Rect
import android.view.ViewTreeObserver
import app.databinding.FragmentMusicListBinding

class LayoutOffsetListener(
    private val binding: FragmentMusicListBinding) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed on the first call so the offset is computed only once, not on every layout pass.
        binding.swipeRefreshLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val rect = Rect()
        binding.root.getWindowVisibleDisplayFrame(rect)
        binding.swipeRefreshLayout.setProgressViewOffset(false,
            0, rect.top + binding.swipeRefreshLayout.progressCircleDiameter / 2)
    }

}
