/*
 * Loads offline album detail on the IO dispatcher, then publishes the detail and a duration text
 * and updates the visible and enabled flags.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import app.net.StringUtils
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.AlbumDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumDetailViewModel3.fetchAlbumDetail() {
    when (val result = withContext(Dispatchers.IO) { offlineUseCase.invokeOfflineAlbumDetail(offlineData.itemAlbum) }) {
        is Result.Success -> {
            _offlineDetail.value = result.value
            val totalDuration = (result.value as AlbumDetail.Offline).totalDuration
            // A total duration of zero or less uses the disabled-duration string resource instead
            // of a formatted play time.
            _durationText.value = if (totalDuration > 0) {
                StringUtils.formatPlayTime(totalDuration)
            } else {
                repository.getString(R.string.musics_duration_disable)
            }
            _visible.value = false
            _enabled.value = true
        }
        is Result.Failure -> {
            _visible.value = false
            _enabled.value = false
            // An HTTP error shows the API error code, and an IllegalStateException emits a
            // one-shot Event. Any other exception only hides the view and leaves it disabled.
            when (val ex = result.exception) {
                is HttpResponseException -> {
                    apiErrorHandler.requestShowApiError(ex.errorCode)
                }
                is IllegalStateException -> {
                    _event.value = Event(Unit)
                }
            }
        }
    }
}
