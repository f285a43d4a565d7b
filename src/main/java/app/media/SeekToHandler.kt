package app.media

import events.DurationChangedEvents

/*
    Used by SeekIfReadyHandler to seek once the duration of the prepared source is known.
 */
internal class SeekToHandler(
    private val player: VideoPlayer,
    private val seekPosition: Int
): (DurationChangedEvents.DurationChangedParam) -> Unit {
    /**
     * Seeks only after the duration event, when the source is prepared.
     */
    override fun invoke(p1: DurationChangedEvents.DurationChangedParam) {
        player.seekTo(seekPosition.toLong())
    }
}
