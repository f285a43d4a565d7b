package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VideoListFetchTask(private val holder: BaseMediaVideoViewModel<ItemVideo>) {
  suspend fun run() {
    when (val result = withContext(Dispatchers.IO) { holder.mediaVideoUseCase.fetchVideoList() }) {
      is Result.Success -> {
        // Set only on success, so a failed fetch leaves the list uninitialized.
        holder.initialized = true
        holder.videoListData.value = result.value
        holder.isLoading.value = false
      }

      is Result.Failure -> {
        // Loading is cleared on both paths. HTTP errors are shown as API errors, the others'
        // messages go to errorEvent.
        holder.isLoading.value = false
        (result.exception as? HttpResponseException)?.let {
          holder.apiErrorHandler.requestShowApiError(it.errorCode)
        } ?: result.exception.message?.let { holder.errorEvent.value = it }
      }
    }
  }
}
