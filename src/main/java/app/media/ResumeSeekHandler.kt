package app.media

import events.ReadyEvents

/*
Like SeekToHandler, but resumes playback from the player's last position
 */
internal class ResumeSeekHandler(
    private val player: VideoPlayer
): (ReadyEvents.ReadyEvent) -> Unit {
    /**
     * Runs once the opened video is selected, playing from the saved position.
     */
    override fun invoke(p1: ReadyEvents.ReadyEvent) {
        player.play(player.lastPosition)
    }
}
