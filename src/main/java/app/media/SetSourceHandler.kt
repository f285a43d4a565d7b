/*
 * Moves the player onto a new video and its DRM info when DrmInfoChanged fires, destroying the old
 * player first and then reopening.
 */
package app.media

import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.mediaUri
import logging.Logger

class SetSourceHandler(
    private val player: VideoPlayer
) : (VideoEvents.DrmInfoChanged.Param) -> Unit {
    override fun invoke(param: VideoEvents.DrmInfoChanged.Param) {
        val video = param.itemVideo
        val drmInfo = param.videoDrmInfo
        Logger.appLogger.info("ExoPlayer OnSetSource: ${video?.videoTitle}")

        player.destroyPlayer()

        // Update current video
        player.currentVideo = video
        player.drmInfo = drmInfo

        // Check media availability
        player.isReady = (video as? ItemVideo.Cloud)?.isDownloaded ?: false

        // A null video or an empty media URI leaves the player destroyed, with nothing opened.
        if (video != null && video.mediaUri().isNotEmpty()) {
            player.openVideo()
        }
    }
}
