/*
 * Clears the video player's loading flag once a size change is reported, ignoring the reported
 * size.
 */
package app.ui2

import app.media.VideoEvents

class ClearLoadingStateAction(
    private val owner: VideoPlayerFragment
) : (VideoEvents.SizeChanged.Param) -> Unit {
    override fun invoke(param: VideoEvents.SizeChanged.Param) {
        owner.videoPlayerViewModel.isLoading.setValue(false)
    }
}
