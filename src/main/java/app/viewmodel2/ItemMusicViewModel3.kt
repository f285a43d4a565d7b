/*
 * Wraps one ItemMusic supplied through the Dagger assisted factory. It exposes a one-shot
 * ItemMusic event as read-only LiveData and keeps the mutable source private.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.model.ItemMusic

class ItemMusicViewModel3 @AssistedInject constructor(
    @Assisted val itemMusic: ItemMusic
) : ViewModel() {

    private val itemMusicEvent = EventFactory.create<ItemMusic>()
    val itemMusicEventExposed: LiveData<Event<ItemMusic>> = itemMusicEvent

    @AssistedFactory
    interface ItemMusicViewModelFactory {
        fun create(itemMusic: ItemMusic): ItemMusicViewModel3
    }
}
