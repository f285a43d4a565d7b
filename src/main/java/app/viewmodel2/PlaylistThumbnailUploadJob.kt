/*
 * Resolves the thumbnail URL for a user playlist, then creates or edits that playlist. With no
 * chosen image bytes the initial URL is kept; otherwise the bytes are uploaded off the main thread
 * and the returned URL is used. The save runs in a coroutine launched in viewModelScope, so this
 * function returns before the save finishes.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.usecase.libraryUploadPlaylistThumbnailContinuation
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.MyPlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result

internal suspend fun uploadMyPlaylistThumbnail(viewModel: MyPlaylistEditViewModel) {
    val thumbnailUrl: String?
    val thumbnailBytes: ByteArray? = viewModel.imageBytes.value

    thumbnailUrl = if (thumbnailBytes == null) {
        // 画像選択されていない場合
        viewModel.initData.imageUrl
    } else {
        // 画像選択された場合
        when (val uploadResponse = withContext(Dispatchers.IO) {
            viewModel.libraryUseCase.libraryUploadPlaylistThumbnailContinuation(thumbnailBytes)
        }) {
            is Result.Success -> {
                viewModel.thumbnailUseCase.settingUseCase.clearSession()
                uploadResponse.value
            }
            is Result.Failure -> {
                viewModel._loading.value = false
                val exception = uploadResponse.exception
                when (exception) {
                    is HttpResponseException -> {
                        viewModel.apiErrorHandler.requestShowApiError(exception.errorCode)
                        // An HTTP error stops here, so nothing is saved; other failures go on with
                        // the initial URL.
                        return
                    }
                    else -> Unit
                }
                null
            }
        }
    }
            // 画像取得できなかった場合は初期画像URL
    val _thumbnailUrl: String = thumbnailUrl ?: viewModel.initData.imageUrl
    // An initData id at or below the empty placeholder's id means the playlist does not exist yet.
    if (MyPlaylistDetail.Default.EMPTY.myPlaylistId >= viewModel.initData.myPlaylistId) {
        // プレイリスト新規作成
        viewModel.viewModelScope.launch {
            viewModel.addMyPlaylist(_thumbnailUrl)
        }
    } else {
        // プレイリスト編集
        viewModel._loading.value = true
        viewModel.viewModelScope.launch {
            editMyPlaylistCoroutine(viewModel, _thumbnailUrl)
        }
    }
}
