/*
 * Holds one music row's state: the tieup text for data binding, the item in LiveData, a mediator
 * derived from it, two event channels and a favorite flag that starts false. Everything is set
 * once in init from the constructor's item, and nothing here changes it afterwards.
 */
package app.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.MediatorDetailObserver
import jp.alvono.recmusic.model.ItemMusic
import app.common.EventFactory

class MusicItemViewModel2(itemMusic: ItemMusic) :
    ViewModel() {

    val tieup: ObservableField<String> = ObservableField<String>()

    private val _music = MutableLiveData<ItemMusic>()
    val musicView = _music

    private val _mediatorMusic = MediatorLiveData<ItemMusic>()
    /** The row's badge flag (MediatorDetailObserver 5 derives it from the music); the checkable row binds it. */
    val mediatorMusic = _mediatorMusic

    private val _musicEvents = EventFactory.createEvent<ItemMusic>()
    val musicEventsView = _musicEvents

    private val _playEvents = EventFactory.createEvent<ItemMusic>()
    val playEventsView = _playEvents
    val isFavorite = ObservableField<Boolean>(false)

    interface Factory {
        fun create(itemMusic: ItemMusic): MusicItemViewModel2
    }

    init {
        // Local items have no tieup field, so they bind an empty string; Cloud items use their own
        // tieup.
        tieup.set(
            when (itemMusic) {
                is ItemMusic.Cloud -> itemMusic.tieup
                is ItemMusic.Local -> ""
            }
        )

        // The value is set before the mediator subscribes, so the mediator's observer receives the
        // item as soon as the mediator gets an active observer.
        _music.value = itemMusic

        _mediatorMusic.addSource(
            musicView,
            MediatorDetailObserver(_mediatorMusic, 5)
        )
    }
}
