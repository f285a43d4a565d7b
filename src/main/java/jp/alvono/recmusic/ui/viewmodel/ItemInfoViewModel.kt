/*
 * Gives an info list row an ItemInfo event stream and an isSelected flag that data binding can
 * observe, starting at false.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.ItemInfo
import app.common.EventFactory

class ItemInfoViewModel : ViewModel() {
    val _infoEvent = EventFactory.create<ItemInfo>()
    val infoEvent: LiveData<Event<ItemInfo>> = _infoEvent

    /**
     * ObservableField.set notifies bound views only when the new value differs, so setting false
     * twice causes no refresh.
     */
    val isSelected = ObservableField(false) // ObservableField<Boolean>
}
