/*
 * Asks the server, on the IO dispatcher, whether a cloud video may be played, then reacts. Success
 * stores the check time. An API result error becomes a toast or a snackbar, unless a shop user's
 * player still has retries. Other failures show dialog 502 once the stored check is more than a
 * day old.
 */
package app.viewmodel2

import app.result.Result
import app.event.Event
import app.fieldid.TimeConstants
import app.usecase.PlayAuthorizeVideoAction
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ExoVideoPlayerViewModel.AuthorizeCheck(item: ItemVideo) {
    // Any item other than ItemVideo.Cloud makes this cast throw.
    val trackId = (item as ItemVideo.Cloud).trackId
    when (val result = withContext(Dispatchers.IO) {
        PlayAuthorizeVideoAction(playUseCase, trackId)()
    }) {
        is Result.Success -> {
            settingUseCase.repository.setAuthCheckDate(System.currentTimeMillis())
        }
        is Result.Failure -> {
            val exception = result.exception
            if (exception is HttpResponseException) {
                if (exception.isApiResultError) {
                    if (shopUseCase.isShopUser() && shopUseCase.playerService.getRetryCount() != 0) {
                        return
                    }

                    val errorCode = exception.errorCode
                    if (errorCode == -312) {
                        _nextEvent.value = Event(R.string.toast_stop_by_unpublish)
                        _messageEvent.value = Event(Unit)
                    } else {
                        showSnackbar(errorCode)
                    }
                    // API result errors end here, so only other failures reach the age check
                    // below.
                    return

                }
            }
            val currentTime = System.currentTimeMillis()
            // A date that cannot be read counts as 0, so the dialog then shows at any current
            // clock time.
            val lastAuthorizeTime = settingUseCase.repository.authCheckDate.run {
                when (this) {
                    is Result.Success -> value
                    is Result.Failure -> 0L
                }
            }

            if (currentTime > lastAuthorizeTime + TimeConstants.ONE_DAY_MILLIS) {
                showDialog(502)
            }
        }
    }
}
