/*
 * An assisted-injected ViewModel that holds one ItemMusic and a LiveData of one-shot Event
 * wrappers made by EventFactory. music and musicLiveData refer to the same LiveData object, so a
 * value posted through either one reaches observers of both.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.model.ItemMusic

class ItemMusicViewModel @AssistedInject constructor(
    @Assisted val itemMusic: ItemMusic
) : ViewModel() {

    val musicLiveData: MutableLiveData<Event<ItemMusic>> = EventFactory.create()

    @AssistedFactory
    interface ItemMusicViewModelFactory {

        fun create(@Assisted itemMusic: ItemMusic): ItemMusicViewModel
    }

    val music: MutableLiveData<Event<ItemMusic>> = musicLiveData
}
