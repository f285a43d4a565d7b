/*
 * Pairs a select-all event with a public mutable select-all flag that starts false.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory

class HeaderSelectAllViewModel : ViewModel() {
    val selectAllEvent = EventFactory.create<Boolean>()
    val selectAll = MutableLiveData(false)
}
