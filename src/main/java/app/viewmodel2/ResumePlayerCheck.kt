/*
 * Restores the last player session for MainActivityForPlayerViewModel from JSON held in the
 * playback repository. Music is tried first: if the saved music playlist parses to a non-empty
 * list, playback resumes at the saved position and the check stops. Otherwise the saved video
 * list, position and field id are restored. The class is itself a suspend block taking a
 * CoroutineScope, so it can be handed to launch, and invoke just runs check without suspending.
 */
package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.model.storeToDeliverer
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResumePlayerCheck(
    private val viewModel: MainActivityForPlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** The block launch runs (PlayerStateObserver2 launches it from Java on the first connection). */
    override suspend fun invoke(scope: CoroutineScope) = check()

    fun check() {
        viewModel.run {
            val playbackRepository = playerControlUseCase.playbackRepository

            // 音楽コンテンツ
            val musicPlaylistRes = playbackRepository.musicPlaylist
            val musicPlaylist = musicPlaylistRes.value
            // 読み込めなかった場合は null
            val musicPlaylistResult = if (musicPlaylist.isNotEmpty()) {
                app.usecase.PlaybackController.createPlayerPlaylistGson().fromJson(musicPlaylist)
            } else {
                PlayerPlaylist.Default.EMPTY
            }
            if (musicPlaylistResult != null && musicPlaylistResult.musics.isNotEmpty()) {
                // The saved position is clamped into the list; with 3 tracks, -1 becomes 0 and 7
                // becomes 2.
                var playlistIndex = playbackRepository.musicPlaylistPosition.value.toInt()
                if (playlistIndex < 0) {
                    playlistIndex = 0
                }
                if (playlistIndex > musicPlaylistResult.musics.size - 1) {
                    playlistIndex = musicPlaylistResult.musics.size - 1
                }
                val resumePlayerPlaylist = PlayerPlaylist.resumePlayerPlaylist(musicPlaylistResult, playlistIndex)
                val isShuffle = playerControlUseCase.isMusicShuffleEnabled
                // The bundle passes the serialized resume playlist, the shuffle flag and
                // is_resume=true to playFromSearch, with the playlist id as the query.
                // resumePlayStart is launched in viewModelScope and is not awaited.
                Bundle().apply {
                    putString("playlist", resumePlayerPlaylist.storeToDeliverer())
                    putBoolean("is_shuffle", isShuffle)
                    putBoolean("is_resume", true)
                    viewModelScope.launch { resumePlayStart(resumePlayerPlaylist, this@run, isShuffle) }
                    playFromSearch(this, musicPlaylistResult.id.toString())
                }
                // Returning here means a saved video list is ignored whenever a music playlist can
                // be resumed.
                return
            }

            // 動画コンテンツ
            val videoPlaylistSrc = playbackRepository.videoPlaylist
            val videoPlaylistRawResult = if (videoPlaylistSrc.value.isNotEmpty()) {
                app.usecase.PlaybackController.createVideoListGson().fromJson(videoPlaylistSrc.value)
            } else {
                emptyList()
            }
            val videoPlaylistId = playbackRepository.videoFieldId.value
            // A null or empty parsed video list leaves _videoPlaylist untouched and resumes
            // nothing.
            if (!videoPlaylistRawResult.isNullOrEmpty()) {
                var index = playbackRepository.videoPlaylistPosition.value.toInt()
                if (index < 0) {
                    index = 0
                }
                if (index > videoPlaylistRawResult.size - 1) {
                    index = videoPlaylistRawResult.size - 1
                }
                // The triple holds the list, the clamped index (0 to size-1) and the saved field
                // id, and the same id is passed to resumeVideoPlayer.
                _videoPlaylist.value = Triple(videoPlaylistRawResult, index, videoPlaylistId)
                viewModelScope.launch {
                    resumeVideoPlayer(videoPlaylistId)
                }
            }
        }
    }
}
