package app.viewmodel2

import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.Observer
import app.media2.PlaybackConstants

/**
 * The mini player's metadata observer: each new track (or, with none, the empty metadata) is
 * shown with the last playback state the view model holds. [kind] is the observer's slot in the
 * view model; the mini player has one.
 */
class MetadataObserver(
    private val viewModel: MiniPlayerViewModel,
    private val kind: Int,
) : Observer<MediaMetadataCompat?> {

    override fun onChanged(value: MediaMetadataCompat?) {
        viewModel.updatePlayback(viewModel.playbackState, value ?: PlaybackConstants.EMPTY_METADATA)
    }
}
