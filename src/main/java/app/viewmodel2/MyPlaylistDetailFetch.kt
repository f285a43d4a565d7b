/*
 * Fetches a playlist's detail by id on Dispatchers.IO and stores the result on
 * MyPlaylistDetailViewModel3. On success only the musics from the response are kept, copied into
 * the EMPTY default. On failure the loading flag is cleared and HTTP errors are passed to the API
 * error handler.
 */
package app.viewmodel2

import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

/**
 * マイプレイリスト詳細を取得
 */
class MyPlaylistDetailFetch(private val viewModel: MyPlaylistDetailViewModel3, private val playlist: ItemPlaylist) {

    suspend fun fetch() {
            when (val myPlaylistDetailCoroutine = withContext(Dispatchers.IO) { viewModel.playlistUseCase.getPlaylistDetail(playlist.playlistId) }) {
                is Result.Success -> {
                    // 取得してきたデータをMyPlaylistDetailのデータクラスに入れる
                    viewModel.myPlaylistDetail =
                        MyPlaylistDetail.Default.EMPTY.copy(
                            musics = myPlaylistDetailCoroutine.value.musics,
                        )
                }
                is Result.Failure -> {
                    // Loading is cleared only in this branch; on success loadingLiveData keeps
                    // whatever value it had.
                    viewModel.loadingLiveData.value = false
                    val e = myPlaylistDetailCoroutine.exception
                    // Other exception types are dropped without a message.
                    if (e is HttpResponseException) {
                        viewModel.apiErrorHandler.requestShowApiError(e.errorCode)
                    }
                }
            }
    }
}
