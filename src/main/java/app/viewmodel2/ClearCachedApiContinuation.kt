/*
 * Runs the launch use case's cached-API clearing on the IO dispatcher, suspending until it
 * finishes.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearCachedApi(model: SplashViewModel) {
    withContext(Dispatchers.IO) {
        model.launchUseCase.clearCachedApi()
    }
}
