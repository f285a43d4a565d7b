/*
 * Runs ExistedMusicListCoroutine over a list of history songs off the main thread and writes the
 * returned list into the given MediatorLiveData. HomeExistedHistoryMusicJob wraps that call so it
 * can be handed to launch as a suspend block.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import app.result.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.usecase.ExistedMusicListCoroutine
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

/**
 * The lookup as a coroutine body for launch (the home list's observer launches it from Java per
 * emitted list).
 */
class HomeExistedHistoryMusicJob(
    private val viewModel: HomeViewModel,
    private val musics: List<ItemMusic>,
    private val liveData: MediatorLiveData<List<ItemMusic>?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so the work runs in whatever scope invokes this block.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.existedHistoryMusicJob(musics, liveData)
}
