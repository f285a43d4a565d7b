package app.media


/*
Like SeekToHandler, but resumes playback from the player's last position
 */
internal class ResumeSeekHandler(
    private val player: VideoPlayer
): (VideoEvents.ItemSelected.Param) -> Unit {
    /**
     * Runs once the opened video is selected, playing from the saved position.
     */
    override fun invoke(p1: VideoEvents.ItemSelected.Param) {
        player.play(player.lastPosition.toLong())
    }
}
