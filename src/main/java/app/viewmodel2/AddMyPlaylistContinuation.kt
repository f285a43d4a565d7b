package app.viewmodel2

import app.event.Event
import app.net.StringUtils
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EditMyPlaylistDetailViewModel.addMyPlaylist(playlistName: String) {
    // With no items to save, the spinner is cleared and nothing is sent, so the caller must not
    // wait on saveResult.
    val items = playlistItems.value ?: run {
        loading.value = false
        return
    }

    // Both fields must be set before saving; a null name or description throws here.
    val name = this.playlistName.value!!
    val description = this.description.value!!
    val published = publishedView.value ?: false

    // Name and description are cut to 100 and 500 characters before the request, so longer input
    // is saved shortened.
    val result = withContext(Dispatchers.IO) {
        libraryUseCase.addMyPlaylist(
            playlistNameStr = StringUtils.truncate(100, name),
            introductionStr = StringUtils.truncate(500, description),
            newTrackIds = items.map { it.itemMusic },
            playlistName = playlistName,
            published = published
        )
    }

    when (result) {
        is Result.Success -> {
            analytics.logEditedNewPlaylist(
                publishedView.value ?: false,
                playlistName.isNotEmpty()
            )
            widgetUseCase.updateWidgets()
            saveResult.value = Event(true)
            loading.value = false
        }

        is Result.Failure -> {
            analytics.logEditedNewPlaylist(
                publishedView.value ?: false,
                playlistName.isNotEmpty()
            )
            saveResult.value = Event(false)
            loading.value = false
            val th = result.exception
            // Only HTTP errors show an API error; other failures just report false through
            // saveResult.
            when (th) {
                is HttpResponseException -> {
                    apiErrorHandler.requestShowApiError(th.errorCode)
                }
            }
        }
    }
}
