package app.media


/*
    Used by SeekIfReadyHandler to seek once the duration of the prepared source is known.
 */
internal class SeekToHandler(
    private val player: VideoPlayer,
    private val seekPosition: Int
): (VideoEvents.DurationChanged.Param) -> Unit {
    /**
     * Seeks only after the duration event, when the source is prepared.
     */
    override fun invoke(p1: VideoEvents.DurationChanged.Param) {
        player.seekTo(seekPosition.toLong())
    }
}
