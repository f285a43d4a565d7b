/*
 * Exposes the media session's metadata and playback state for one music item and derives two
 * Boolean streams from them. combinedState and playbackInfo are each a MediatorLiveData fed by
 * both sources through observers that receive this view model, a numeric code, and, for
 * combinedState, the item and extra id. duration is read once at construction from whatever
 * metadata is current and is not updated here. One-shot events carry ItemMusic values.
 */
package app.viewmodel2

import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import app.common.EventFactory
import app.media2.MediaSessionConnection
import app.observer.PlayerStateObserver
import app.observer.SwitchObserver
import app.repository.MediatorHomeObserver
import app.ui2.LiveDataDispatchObserver
import java.util.concurrent.atomic.AtomicLong

class MusicItemViewModel(
    itemMusic: ItemMusic,
    extraId: Long?,
    mediaSessionConnection: MediaSessionConnection
) : ViewModel() {
    val metadata: MutableLiveData<MediaMetadataCompat> = mediaSessionConnection.metadataLive
    val playbackState = mediaSessionConnection.playbackStateLive

    /**
     * Duration of the current media, or -1 when no metadata is available yet.
     */
    val duration: AtomicLong = AtomicLong().apply {
        set(metadata.value?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: -1L)
    }

    /**
     * Recomputed whenever metadata or playback state emits, but only while the mediator has an
     * active observer.
     */
    private val combinedState = MediatorLiveData<Boolean>().apply {
        addSource(
            metadata,
            PlayerStateObserver(this, this@MusicItemViewModel, extraId, itemMusic, 1)
        )
        addSource(
            playbackState,
            MediatorHomeObserver(this, 5)
        )
    }
    val combinedStateLive: LiveData<Boolean> = combinedState

    val playbackInfo = MediatorLiveData<Boolean>().apply {
        addSource(
            playbackState,
            LiveDataDispatchObserver(17, this@MusicItemViewModel, this)
        )
        addSource(
            metadata,
            SwitchObserver(12, this@MusicItemViewModel, this)
        )
    }

    /**
     * One-shot events carrying the item.
     */
    private val events = EventFactory.create<ItemMusic>()
    val eventsView: LiveData<Event<ItemMusic>> = events

    /**
     * Builds one view model per item; extraId may be null.
     */
    interface ItemCompanion {
        fun create(itemMusic: ItemMusic, extraId: Long?): MusicItemViewModel
    }
}
