/*
 * Loads the home screen data on the IO dispatcher and publishes it to homeLiveData. The news check
 * starts only after a successful load. A failed load reports its HTTP error code instead.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.result.Result
import app.usecase.HomeLoader
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 初期化処理用コルーチン
 * 画面の初期化に必要な情報をAPIを使用して取得する。
 */
class InitHomeCoroutine(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {

        when (val result = withContext(Dispatchers.IO) {
            viewModel.homeUseCase.loadHome(false)
        }) {
            is Result.Success -> {
                viewModel.homeLiveData.value = result.value

                // launch runs the news check as a separate coroutine in viewModelScope, so invoke
                // returns without waiting for it to finish.
                viewModel.viewModelScope.launch {
                    viewModel.checkNewsExistCoroutine()
                }
            }
            is Result.Failure -> {
                (result.exception as? HttpResponseException)?.let {
                    viewModel.apiErrorHandler.requestShowApiError(it.errorCode)
                }
            }
        }
    }
}
