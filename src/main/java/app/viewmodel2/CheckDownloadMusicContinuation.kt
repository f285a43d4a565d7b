/*
 * Plays a cloud track at the bitrate from the display settings, then either opens the dialog for
 * that track or reacts to an HTTP error.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import app.settings.AudioBitrate
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic

internal suspend fun ItemMusicViewModel2.checkDownloadMusic(cloud: ItemMusic.Cloud) {
    val settingResult = settingUseCase.getDisplaySettings()
    // A failed settings read does not stop playback; it falls back to normal quality.
    val bitrate = if (settingResult is Result.Success) {
        settingResult.value
    } else {
        AudioBitrate.QUALITY_NORMAL
    }
    val result = playUseCase(
        cloud.trackId, System.currentTimeMillis(), bitrate, ""
    )
    when (result) {
        is Result.Success -> {
            _openDialogEvent.value = Event(cloud)
        }

        is Result.Failure -> {
            val e = result.exception
            if (e is HttpResponseException) {
                // Error code -311 closes the screen instead of showing an API error, and failures
                // that are not HTTP errors emit no event.
                if (e.errorCode == -311) {
                    _closeEvent.value = Event(Unit)
                } else {
                    apiErrorHandler.requestShowApiError(e.errorCode)
                }
            }
        }
    }
}
