package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import app.result.Result
import app.usecase.ExistedMusicListCoroutine
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the history lookup off the main thread, then posts the list back on the caller's context;
 * only HTTP failures surface an error, and any other failure is dropped silently.
 */
internal suspend fun HomeViewModel.existedHistoryMusicJob(
    musics: List<ItemMusic>,
    liveData: MediatorLiveData<List<ItemMusic>?>,
) {
    when (val result = withContext(Dispatchers.IO) {
        ExistedMusicListCoroutine(historyUseCase, musics)()
    }) {
        is Result.Success -> liveData.value = result.value
        is Result.Failure -> if (result.exception is HttpResponseException) {
            apiErrorHandler.requestShowApiError(result.exception.errorCode)
        }
    }
}
