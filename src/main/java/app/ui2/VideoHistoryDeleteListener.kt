package app.ui2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.viewmodel2.deletePlaybackHistory
import kotlinx.coroutines.launch

/**
 * The "yes" button of the delete-history confirmation on the video history edit screen: deletes
 * the selected videos from the play history (the view model's deletePlaybackHistory, whose result
 * the fragment already observes).
 */
class VideoHistoryDeleteListener(private val fragment: PlaybackHistoryVideoFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = fragment.historyViewModel
        viewModel.viewModelScope.launch { viewModel.deletePlaybackHistory() }
    }
}
