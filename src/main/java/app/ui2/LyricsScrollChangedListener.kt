package app.ui2

import android.view.ViewTreeObserver
import app.databinding.FragmentLyricBinding

/**
 * A scroll of the lyrics away from their top hides the contents below them (the bottom player
 * control), so the lyrics get the room. From then on, the sheet's settling shows them again with
 * the animation (LyricFragment.ready).
 */
class LyricsScrollChangedListener(
    private val fragment: LyricFragment,
    private val binding: FragmentLyricBinding,
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        if (binding.lyricsView.scrollY == 0) return
        fragment.ready = true
        fragment.viewModel.hideBottomControl.value = true
    }
}
