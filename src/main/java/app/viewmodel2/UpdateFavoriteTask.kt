/*
 * Sends a favorite update for one cloud video on IO. On success it flips the item's isFavorite
 * locally and fires favoriteAddedEvent only when the item became a favorite. Either outcome clears
 * favoriteUpdating, and only HTTP failures reach the error handler. UpdateFavoriteTask wraps the
 * same call as a function of scope and continuation.
 */
package app.viewmodel2

import app.event.Event
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun updateFavoriteTask(cloud: ItemVideo.Cloud, viewModel: ExoVideoPlayerViewModel) {
    val result = withContext(Dispatchers.IO) {
        viewModel.favoriteUseCase.updateFavoriteVideo(cloud)
    }

    when (result) {
        is Result.Success -> {
            /**
             * お気に入り状態を反転させる
             */
            cloud.isFavorite = !cloud.isFavorite
            viewModel.favoriteUpdating.value = false
            // Checked after the flip: true means the item was just added, while a removal fires no
            // event.
            if (cloud.isFavorite) {
                /**
                 * お気に入りに追加された場合はイベントを通知する
                 */
                viewModel.favoriteAddedEvent.value = Event(Unit)
            }
        }

        is Result.Failure -> {
            viewModel.favoriteUpdating.value = false

            val exception = result.exception
            if (exception is HttpResponseException) {
                viewModel.apiErrorHandler.requestShowApiError(exception.errorCode)
            }
        }
    }
}

/**
 * [updateFavoriteTask] as a coroutine body, for Java callers that launch it in the view model's
 * scope.
 */
class UpdateFavoriteTask(
    private val cloud: ItemVideo.Cloud,
    private val viewModel: ExoVideoPlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Starts the suspend body on the calling thread with completion as its continuation. It
     * returns the suspension marker if the body suspends at withContext, otherwise the body's
     * result.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { updateFavoriteTask(cloud, viewModel) }.startCoroutineUninterceptedOrReturn(completion)
}
