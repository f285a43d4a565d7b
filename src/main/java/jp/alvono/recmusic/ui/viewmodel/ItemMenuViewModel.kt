/*
 * Provides a single MenuItem event stream for a menu row, with a public writable holder and a
 * read-only view.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.MenuItem
import app.common.EventFactory

class ItemMenuViewModel : ViewModel() {
    val _menuEvent = EventFactory.create<MenuItem>()
    val menuEvent: LiveData<Event<MenuItem>> = _menuEvent
}
