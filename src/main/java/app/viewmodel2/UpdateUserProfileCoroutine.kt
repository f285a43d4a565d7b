/*
 * Saves an edited name and account for ProfileViewModel2. It copies initialProfile with the new
 * values, sends the copy through the use case on the IO dispatcher, and then updates LiveData on
 * the resumed caller context.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProfileViewModel2.`updateUserProfile`(name: String, account: String) {
    val userProfile = initialProfile.copy(
        name = name,
        imageUrl = account,
    )
    // API 呼び出しは IO ディスパッチャに
    when (val result = withContext(Dispatchers.IO) {
        userProfileUseCase.updateProfile(userProfile)
    }) {
        // IO ディスパッチャから呼び出し元に戻る
        is Result.Success -> {
            // Publishes the locally edited copy rather than a profile returned by the server.
            profile.value = Event(userProfile)
            loadingLiveData.value = false
        }
        // IO ディスパッチャから呼び出し元に戻る
        is Result.Failure -> {
            // Emits deleteEvent before clearing loading. Only HttpResponseException reaches the
            // error handler.
            deleteEvent.value = Event(Unit)
            loadingLiveData.value = false
            (result.exception as? HttpResponseException)?.let {
                apiErrorHandler.requestShowApiError(it.errorCode)
            }
        }
    }
}
