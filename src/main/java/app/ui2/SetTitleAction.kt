/*
 * Copies each buffering-progress buffered position into the player view model's backing state.
 */
package app.ui2

import app.media.VideoEvents

class SetTitleAction(
    val frag: VideoPlayerFragment,
) : (VideoEvents.BufferingProgress.Param) -> Unit {
    override fun invoke(param: VideoEvents.BufferingProgress.Param) {
        val percent = param.bufferedPosition
        frag.videoPlayerViewModel._bufferedPosition.value = percent
    }
}
