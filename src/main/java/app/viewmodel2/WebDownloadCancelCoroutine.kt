/*
 * Clears the web view cache, then cancels and discards the stored webViewState.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.WebViewModel

internal suspend fun webDownloadCancel(model: WebViewModel) {
    model.webViewUseCase.cacheRepository.clearCache()
    model.webViewState?.cancel()
    model.webViewState = null
}
