package app.player

import app.media.VideoEvents
import app.settings.AudioQuality

/**
 * Queued (as a pending listener of playbackPositionUpdate) when a streamed item starts: once the
 * player knows the item's formats, caps its video bitrate by the quality setting. Low takes the
 * lowest supported bitrate, high the highest, normal the middle one.
 */
class ExoVideoEventListener(
    private val exoPlayerView: ExoPlayerView,
    private val quality: AudioQuality,
) : (VideoEvents.PlaybackPositionUpdate.Param) -> Unit {
    override fun invoke(param: VideoEvents.PlaybackPositionUpdate.Param) {
        val formats = exoPlayerView.videoComponent.availableFormats
        val selector = exoPlayerView.videoComponent.trackSelector ?: return
        if (formats.isEmpty()) return
        val format = when (quality) {
            AudioQuality.QUALITY_LOW -> formats.first()
            AudioQuality.QUALITY_NORMAL -> formats[formats.size / 2]
            AudioQuality.QUALITY_HIGH -> formats.last()
        }
        selector.setParameters(selector.buildUponParameters().setMaxVideoBitrate(format.bitrate))
    }
}
