/*
 * Loads playlists from the playlist use case on the IO dispatcher, then publishes the outcome to
 * the view model's LiveData after resuming on the caller's context. Because setValue needs the
 * main thread, it must be called from a main-thread coroutine.
 */
package app.viewmodel2

import app.usecase.invokeTowerRecordsPlaylist
import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlaylistListViewModel.`fetchTowerRecordsPlaylists`() {
    // API 呼び出しは IO ディスパッチャに
    when (val result = withContext(Dispatchers.IO) {
        playlistUseCase.invokeTowerRecordsPlaylist()
    }) {
        // IO ディスパッチャから呼び出し元に戻る
        is Result.Success -> {
            // プレイリストをセット
            mutablePlaylists.value = result.value
            // ローディング解除
            mutableLoading.value = false
        }
        // IO ディスパッチャから呼び出し元に戻る
        is Result.Failure -> {
            // ローディング解除
            mutableLoading.value = false
            // エラー処理を依頼
            (result.exception as? HttpResponseException)?.let {
                // The callback runs after the error is shown and emits an Event on mutableEvent.
                // Other exception types get no error display and no event.
                apiErrorHandler.requestShowApiError(it.errorCode, {
                    // エラー表示後にイベントを通知
                    this@fetchTowerRecordsPlaylists.mutableEvent.value = Event(Unit)
                })
            }
        }
    }
}
