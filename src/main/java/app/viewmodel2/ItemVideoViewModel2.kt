package app.viewmodel2

import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.event.Event
import app.common.EventFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.model.ItemVideo

class ItemVideoViewModel2 @AssistedInject constructor(
    @Assisted itemVideo: ItemVideo.Cloud
) : ViewModel() {

    /**
     * Starts holding the injected cloud video, so observers get it on first subscribe.
     */
    val video: MediatorLiveData<ItemVideo.Cloud> = MediatorLiveData<ItemVideo.Cloud>()
        .apply {
            value = itemVideo
        }

    /**
     * Nothing in this class posts to this event, so observers get no values from here.
     */
    private val videoEvent: MutableLiveData<Event<ItemVideo>> = EventFactory.create()
    val videoEventExposed: LiveData<Event<ItemVideo>> = videoEvent
    /** The card's click; the item binding posts the tapped video here. */
    @JvmField
    val videoClickEvent: MutableLiveData<Event<ItemVideo>> = videoEvent

    /**
     * Starts unselected and enabled, so bound views have defined values before any update.
     */
    val isSelected: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
    }
    val isSelectedExposed: LiveData<Boolean> = isSelected
    /** The player's state, seeded by the home video list when the card is made. */
    val playbackState = MutableLiveData<PlaybackStateCompat>()
    /** Whether the player plays / is paused, from [playbackState] (the card's playing indicator). */
    @JvmField
    val isPlaying: LiveData<Boolean> = playbackState.map { it.state == PlaybackStateCompat.STATE_PLAYING }
    @JvmField
    val isPaused: LiveData<Boolean> = playbackState.map { it.state == PlaybackStateCompat.STATE_PAUSED }
    val isEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = true
    }
    val isEnabledExposed: LiveData<Boolean> = isEnabled

    /**
     * The video is passed at runtime, so instances come from this factory rather than direct
     * injection.
     */
    @AssistedFactory
    interface ItemVideoViewModelFactory {
        fun create(video: ItemVideo.Cloud): ItemVideoViewModel2
    }
}
