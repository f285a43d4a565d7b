/*
 * Backs a title header through data binding: observable title and icon fields, click events for
 * the left and right buttons, a visibility flag and a progress value. The layout calls onClick,
 * which turns the tapped view's id into an Event on the matching LiveData for screens to observe.
 */
package app.viewmodel2

import android.view.View
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import jp.alvono.recmusic.R

class TitleHeaderViewModel(
    _title: String,
    @DrawableRes leftIconRes: Int,
    @DrawableRes rightIconRes: Int
) : ViewModel() {

    interface TitleHeaderViewModelFactory {
        fun create(@DrawableRes leftIconRes: Int, @DrawableRes rightIconRes: Int, title: String): TitleHeaderViewModel
    }

    internal val _leftClickEvent: MutableLiveData<Event<Unit>> = EventFactory.createEventLiveData()
    val leftClickLiveData: LiveData<Event<Unit>> = _leftClickEvent
    internal val _rightClickEvent: MutableLiveData<Event<Unit>> = EventFactory.createEventLiveData()
    val rightClickLiveData: LiveData<Event<Unit>> = _rightClickEvent
    private val _thirdClickEvent: MutableLiveData<Event<Unit>> = EventFactory.createEventLiveData()
    val thirdClickLiveData: LiveData<Event<Unit>> = _thirdClickEvent

    val title: ObservableField<String> = ObservableField(_title)
    val leftIconRes: ObservableField<Int> = ObservableField(leftIconRes)
    val rightIconRes: ObservableField<Int> = ObservableField(rightIconRes)
    val hasLeftIcon: Boolean
        get() = leftIconRes.get().let { it !=  R.drawable.empty_drawable }
    val hasRightIcon: Boolean
        get() = rightIconRes.get().let { it !=  R.drawable.empty_drawable }
    /**
     * Has no initial value, so visibleLiveData holds null until something sets it.
     */
    private val _visibleState = MutableLiveData<Boolean>()
    val visibleLiveData: LiveData<Boolean> = _visibleState
    /**
     * Whether the header's menu applies to what is shown; the player sets it from the type of the
     * playing contents.
     */
    val isMenuEnabled = MutableLiveData<Boolean>()
    @JvmField val progressState = MutableLiveData<Float>(0f)
    val progressLiveData: LiveData<Float> = progressState

    fun onClick(v: View){
        when(v.id){
            // Each tap sets a new Event instance; ids other than the two buttons are ignored.
            R.id.button_left -> _leftClickEvent.value = Event(Unit)
            R.id.button_right -> _rightClickEvent.value = Event(Unit)
        }
    }
}
