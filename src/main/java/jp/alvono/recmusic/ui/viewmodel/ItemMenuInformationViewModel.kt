/*
 * Backs an expandable menu-information row with a MenuItem event stream and an isExpanded flag for
 * data binding, which starts at false. The stream's holder is public, so it can be written from
 * outside.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.MenuItem
import app.common.EventFactory

class ItemMenuInformationViewModel : ViewModel() {
    val _menuItemEvent = EventFactory.create<MenuItem>()
    val menuItemEvent: LiveData<Event<MenuItem>> = _menuItemEvent
    val isExpanded = ObservableField(false) // ObservableField<Boolean>
}
