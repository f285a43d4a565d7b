package app.ui2

import app.media.VideoEvents

class SetTitleAction(
    val frag: VideoPlayerFragment,
) : (VideoEvents.BufferingProgress.BufferingProgressParam) -> Unit {
    /**
     * Despite the class name, this stores bufferedPosition as the view model's buffered percent.
     */
    override fun invoke(param: VideoEvents.BufferingProgress.BufferingProgressParam) {
        val percent = param.bufferedPosition
        frag.videoPlayerViewModel.bufferedPercent.value = percent
    }
}
