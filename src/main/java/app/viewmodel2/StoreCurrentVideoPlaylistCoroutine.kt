/*
 * Saves video player state to the playback repository. The playlist JSON is written only when
 * there is no valid network, while the current index and fieldId are written on every run that
 * gets past the conversion step.
 */
package app.viewmodel2

import app.usecase.PlaybackController
import jp.alvono.recmusic.model.ItemVideo

suspend fun ExoVideoPlayerViewModel.StoreCurrentVideoPlaylistCoroutine() {
    val playerControl = playerControlUseCase
    val cloudVideos = itemVideos.toList()
    if (!playerControl.connectivityChecker.hasValidNetwork()) {
        // Every video must be a cloud item; a local one throws RuntimeException before anything,
        // including the position, is stored.
        val videos = cloudVideos.map {
            when (it) {
                is ItemVideo.Cloud -> it
                is ItemVideo.Local -> throw RuntimeException()
            }
        }
        val playlistJson = PlaybackController.createVideoListGson().toJson(videos)

        playerControl.playbackRepository.setVideoPlaylist(playlistJson)
    }

    playerControl.playbackRepository.setVideoPlaylistPosition(currentIndex.get().toLong())
    playerControl.playbackRepository.setVideoFieldId(fieldId)
}
