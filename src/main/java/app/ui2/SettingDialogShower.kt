/*
 * Shows the setting dialog for a setting item once per event, bound to the given view model.
 */
package app.ui2

import app.dialog.DialogHelper
import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel
import kotlin.Function1

// リスナー：設定画面でのダイアログ表示処理を実行
class SettingDialogShower(
    private val fragment: SettingItemFragment,
    private val viewModel: SettingItemViewModel
) : Function1<Event<Any?>?, Unit> {
    override fun invoke(event: Event<Any?>?) {
        // Marks the event handled itself, so a null or repeated event shows nothing.
        if (event == null || event.handled) return else event.handled = true
        DialogHelper.showSettingDialog(
            fragment.requireActivity(),
            NoOpClickListener3(6),
            NoOpClickListener3(3),
            1,
            viewModel
        )
    }
}
