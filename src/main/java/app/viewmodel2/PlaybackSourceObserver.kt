package app.viewmodel2

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Marks a local track active when the session's metadata names it: the contents id must equal
 * the played id and the media id the track's media store id. Nothing playing (state none or
 * stopped) or a LOW indication priority clears the mark.
 */
class PlaybackSourceObserver(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: LocalMusicViewModel,
    private val priority: ItemMusicViewModel2.ActiveIndicationPriority,
    private val playedId: Long?,
) : Observer<MediaMetadataCompat?> {

    override fun onChanged(value: MediaMetadataCompat?) {
        val state = viewModel.playbackState.value?.state
        if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED) {
            liveData.value = false
            return
        }
        if (priority == ItemMusicViewModel2.ActiveIndicationPriority.LOW) {
            liveData.value = false
            return
        }
        val metadata = value
        val itemMusic = viewModel.itemMusic.value
        liveData.value = playedId != null && metadata != null && itemMusic != null &&
            TextUtils.equals(playedId.toString(), metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID")) &&
            TextUtils.equals(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: "", itemMusic.msMediaId.toString())
    }
}
