/*
 * Requests push registration work only when getNowPlayingId returns a successful true; a false
 * value or a failure leaves registration untouched.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.ui.viewmodel.SplashViewModel

class SplashRegistrationCoroutine(private val viewModel: SplashViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.settingUseCase.getNowPlayingId()
        if (result is Result.Success) {
            if (result.value) {
                // プッシュ通知を許可
                viewModel.pushUseCase.requestPushRegisterWorker()
            }
        }
        else if (result is Result.Failure) {
            // 失敗時は何もしない
        }
    }
}
