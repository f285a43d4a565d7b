/*
 * Holds one-shot events for an artist card as a private writable LiveData of ItemArtist events,
 * exposed read-only as artistLiveData.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.ItemArtist
import app.common.EventFactory

class SlotItemCardArtistViewModel : ViewModel() {

    private val artistEvent = EventFactory.createLiveData<Event<ItemArtist>>()
    val artistLiveData: LiveData<Event<ItemArtist>> = artistEvent
}
