/*
 * Logs out, then starts a widget user status update in a separate IO coroutine on the given scope,
 * without waiting for that update to finish.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.WebViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun WebViewModel.logoutProcess(scope: CoroutineScope) {
    loginUseCase.logout()

    // ログアウト完了後ウィジェット更新
    scope.launch(Dispatchers.IO) {
        // ウィジェットの更新
        widgetUseCase.updateUserStatus()
    }
}
