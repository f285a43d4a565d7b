/*
 * Exposes a read-only event whose payload pairs an item info with its info type, backed by a
 * private event.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.InfoType
import jp.alvono.recmusic.model.ItemInfo
import app.common.EventFactory

class HomeItemInfoViewModel : ViewModel() {

    private val _infoEvent = EventFactory.create<Pair<ItemInfo, InfoType>>()
    val infoEventView: LiveData<Event<Pair<ItemInfo, InfoType>>>
        get() = _infoEvent
}
