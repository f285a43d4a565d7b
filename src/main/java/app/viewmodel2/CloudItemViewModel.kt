/*
 * Holds one cloud music item given at creation through the assisted factory and, each time load
 * runs, hands it to observers of result wrapped in an Event.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.common.EventFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.model.ItemMusic

class CloudItemViewModel @AssistedInject constructor(
    @Assisted val itemMusic: ItemMusic.Cloud
) : BaseViewModel() {

    private val _result: MutableLiveData<Event<ItemMusic.Cloud>> = EventFactory.create()
    val result: MutableLiveData<Event<ItemMusic.Cloud>> get() = _result

    // Publishes the item as a one-shot event.
    override fun load() {
        // LiveData.setValue must run on the main thread, so load has to be called there.
        _result.value = Event(itemMusic)
    }

    @AssistedFactory
    interface Factory {
        fun create(item: ItemMusic.Cloud): CloudItemViewModel
    }
}
