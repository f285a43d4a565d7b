/*
 * Starts playback of an album's tracks by id, then records the start in analytics. The play action
 * runs on the IO dispatcher. On success its value goes to playAlbumDetail, and a start-music event
 * is logged with the album title and the current network state.
 */
package app.viewmodel2

import app.analytics2.AnalyticsLogger
import app.result.Result
import app.usecase.PlayStartAlbumTracksAction
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivityForPlayerViewModel.slotAlbumPlayByIdCoroutine(albumId: Long,
                                                              playId: String,
                                                              cloud: ItemAlbum.Cloud,
                                                              label: String) {
    // albumId and playId drive the action; cloud and label are used only for logging.
    val result = withContext(Dispatchers.IO) { PlayStartAlbumTracksAction(playUseCase, albumId, playId)() }
    when (result) {
        is Result.Success -> {
            playAlbumDetail(
                result.value,
                false,
                playId)
            // Logged only after a successful start, so failed attempts produce no start-music
            // event.
            firebaseAnalyticsHelper.logStartMusic(
                "一括",
                label,
                playId,
                cloud.albumTitle,
                connectivityHelper.hasValidNetwork())
        }
        is Result.Failure -> (result.exception as? HttpResponseException)?.apply {
            apiErrorHandler.requestShowApiError(errorCode)
        }


    }

}
