/*
 * Fetches file info for the current cloud track on the IO dispatcher and publishes it; on failure
 * the track length is set to -1 and the error is logged.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import logging.Logger
import app.result.Result
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ItemMusicViewModel2.invokeFileInfo() {
    // If the current item is missing or is not a Cloud item, the function returns before any
    // fetch.
    val trackId = (currentItemMusicLive.value as? ItemMusic.Cloud)?.trackId ?: return
    when (val result = withContext(Dispatchers.IO) { musicUseCase.fileInfoUseCase.fileInfoRepository.getMusicFileInfo(trackId) }) {
        is Result.Success -> (fileInfoSource as MutableLiveData<Any?>).value = result.value
        is Result.Failure -> {
            trackLengthLive.value = -1L
            Logger.logError(result.exception)
        }
    }
}
