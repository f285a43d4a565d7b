/*
 * Carries out a queued video switch when its UuidChanged event arrives: the old player is
 * destroyed, pendingVideo becomes currentVideo with no DRM info, and the video is opened.
 */
package app.media

import jp.alvono.recmusic.model.ItemVideo
import java.util.UUID
import logging.Logger

class WillChangeVideoHandler(
    private val uniqueKey: UUID,
    private val player: VideoPlayer
) : (VideoEvents.UuidChanged.Param) -> Unit {
    override fun invoke(p1: VideoEvents.UuidChanged.Param) {
        Logger.appLogger.info("OnCompleted: WillChangeVideo")

        // Events carrying any other UUID are ignored, so only the dispatch paired with this
        // handler acts.
        if (uniqueKey == p1.uuid) {
            player.destroyPlayer()

            // Update current video
            val video = player.pendingVideo
            player.currentVideo = video
            player.drmInfo = null

            // Check media availability
            player.isReady = (video as? ItemVideo.Cloud)?.isDownloaded ?: false

            player.pendingVideo = null
            // Registered before openVideo, so a following ItemSelected event re-dispatches the new
            // video as ItemStopped.
            player.events.itemSelected.pendingListeners.add(PublishCurrentVideoHandler(player))

            player.openVideo()
        }
    }
}
