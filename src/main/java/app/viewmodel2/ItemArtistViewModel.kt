/*
 * Wraps one ItemArtist with an event that carries an ItemArtist; artistEventLive is the same event
 * object.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.common.EventFactory
import jp.alvono.recmusic.model.ItemArtist

class ItemArtistViewModel(val itemArtist: ItemArtist) : ViewModel() {

    interface ItemArtistViewModelFactory {
        fun create(itemArtist: ItemArtist): ItemArtistViewModel
    }

    val artistEvent = EventFactory.create<ItemArtist>()
    val artistEventLive = artistEvent
}
