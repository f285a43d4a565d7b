/*
 * Holds a dialog toolbar's state for data binding. The title and right word start from the
 * constructor values, and isBusy and isEnabled start false. The close and confirm events are
 * Event-wrapped LiveData, each also exposed under a second name that points to the same object.
 */
package app.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory

class TitleDialogViewModel(
    _title: String,
    _rightWord: String,
) : ViewModel() {
    interface TitleDialogViewModelFactory {
        fun create(
            title: String,
            rightWord: String,
        ): TitleDialogViewModel
    }

    val title = ObservableField(_title)
    val rightWord = ObservableField(_rightWord)

    val isBusy = ObservableField<Boolean>(false)
    val isEnabled = ObservableField<Boolean>(false)

    /**
     * The toolbar shows its right word (the action button) while isEnabled holds true.
     */
    fun setRightWordVisible(b: Boolean) {
        isEnabled.set(b)
    }

    val closeEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val closeEventView: MutableLiveData<Event<Unit>> = closeEvent

    val confirmEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val confirmEventView: MutableLiveData<Event<Unit>> = confirmEvent
}
