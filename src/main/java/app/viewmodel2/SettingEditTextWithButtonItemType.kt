package app.viewmodel2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.SettingItemEditTextViewModel

/**
 * The edit text row with a button of the settings list: the button hands the URL typed in the
 * row to the view model's input event.
 */
enum class SettingEditTextWithButtonItemType {
    URL;

    fun onClickButton(viewModel: SettingItemEditTextViewModel?) {
        if (viewModel == null) return
        viewModel.inputEvent.value = Event(viewModel.url.get() ?: "")
    }
}
