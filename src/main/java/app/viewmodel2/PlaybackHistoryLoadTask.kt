/*
 * Loads the playback history on the IO dispatcher, then publishes the list to a MediatorLiveData
 * while driving the view model's loading flag. Because the class is itself a suspend function of
 * CoroutineScope, it can be handed directly to a coroutine launch, and invoke only delegates to
 * run.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryMusicViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.usecase.ExistedMusicListCoroutine
import app.usecase.HistoryUseCase
import app.usecase.WidgetUseCase
import app.result.Result

internal class PlaybackHistoryLoadTask(
    private val viewModel: PlaybackHistoryMusicViewModel,
    private val activity: WidgetUseCase,
    private val liveData: MediatorLiveData<List<ItemMusic>>,
    private val repository: HistoryUseCase,
    private val list: List<ItemMusic>,
    private val errorUseCase: ApiErrorHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** The block launch runs (PlaybackHistoryObserver launches it from Java). */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // This is set before the thread switch, so the indicator covers the whole lookup.
        viewModel.loading.value = true
        // Only the list lookup leaves the caller's context. Every LiveData assignment below
        // happens after control returns to it.
        val result = withContext(Dispatchers.IO) {
            ExistedMusicListCoroutine(repository, list)()
        }

        when (result) {
            is Result.Success -> {
                // The play-history widget is refreshed before the new list is published.
                activity.updatePlayHistory()
                liveData.value = result.value
                viewModel.loading.value = false
            }
            is Result.Failure -> {
                // loading is cleared on every failure, but only an HttpResponseException leads to
                // an error request.
                viewModel.loading.value = false
                val ex = result.exception
                if (ex is HttpResponseException) {
                    errorUseCase.requestShowApiError(ex.errorCode)
                }
            }
        }
    }
}
