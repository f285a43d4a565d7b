package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import app.media2.MediaSessionConnection
import app.repository.MediatorSourceObserver
import app.ui2.MultiObserver
import app.ui2.SwitchObserver4
import java.util.concurrent.atomic.AtomicLong
import jp.alvono.recmusic.model.ItemMusic

/**
 * Holds one local track and derives its active and status flags from the shared media session's
 * playback state and metadata.
 */
class LocalMusicViewModel(
    itemMusic: ItemMusic.Local,
    playedId: Long?,
    activeIndicationPriority: ItemMusicViewModel2.ActiveIndicationPriority,
    mediaSessionConnection: MediaSessionConnection
) : ViewModel() {

    /**
     * Starts at -1, so it holds no played id until a value is set.
     */
    val lastPlayedId = AtomicLong(-1)

    /** The duration of the last metadata seen while this row is active. */
    val currentDuration = AtomicLong(0)

    init {
        // instance is created but not kept
        MutableLiveData<Any?>()
    }

    /**
     * Seeded with the constructor item, so observers get a value as soon as they attach.
     */
    val itemMusic = MutableLiveData<ItemMusic.Local>().apply {
        value = itemMusic
    }

    @JvmField val navigateEvents: MutableLiveData<Event<ItemMusic.Local>> = EventFactory.create()
    val navigate: LiveData<Event<ItemMusic.Local>> get() = navigateEvents

    @JvmField val playEvents: MutableLiveData<Event<ItemMusic.Local>> = EventFactory.create()
    val play: LiveData<Event<ItemMusic.Local>> get() = playEvents

    val playbackState = mediaSessionConnection.playbackState
    val mediaMetadata = mediaSessionConnection.metadata

    /**
     * Recomputed whenever either playback state or metadata changes; the metadata observer also
     * gets the played id and indication priority.
     */
    val isActive = MediatorLiveData<Boolean>().apply {
        addSource(mediaMetadata, PlaybackIndicatorObserver(this, this@LocalMusicViewModel, activeIndicationPriority, playedId))
        addSource(playbackState, MediatorSourceObserver(this, 3))
    }

    val active get() = isActive

    /**
     * Private and never exposed, so its sources update only while something inside this class
     * observes it.
     */
    @JvmField val status = MediatorLiveData<Any?>().apply {
        addSource(mediaMetadata, SwitchObserver4(12, this@LocalMusicViewModel, this))
        addSource(playbackState, MultiObserver(8, this@LocalMusicViewModel, this))
    }

    interface LocalMusicViewModelFactory {
        fun create(itemMusic: ItemMusic.Local, playedId: Long?, activeIndicationPriority: ItemMusicViewModel2.ActiveIndicationPriority): LocalMusicViewModel
    }
}
