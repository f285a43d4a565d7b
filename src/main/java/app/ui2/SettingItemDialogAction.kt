/*
 * Shows the setting dialog through DialogHelper on the fragment's activity, passing the setting
 * item view model and two NoOpClickListener3 listeners.
 */
package app.ui2

import app.dialog.DialogHelper
import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel

// リスナー：設定画面で動画の再生中キャッシュ保存ダイアログを表示（楽曲は SettingDialogShower）
class SettingItemDialogAction(
    private val fragment: SettingItemFragment,
    private val viewModel: SettingItemViewModel
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Null or handled events return; marking the event handled first keeps the dialog from
        // opening twice.
        if (event == null || event.handled) return else event.handled = true
        // CacheSaveDialog counts its type from 1: 2 is the video cache.
        DialogHelper.showSettingDialog(
            fragment.requireActivity(),
            NoOpClickListener3(6),
            NoOpClickListener3(3),
            2,
            viewModel
        )
    }
}
