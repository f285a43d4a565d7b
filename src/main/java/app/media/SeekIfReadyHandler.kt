package app.media


internal class SeekIfReadyHandler(
    private val player: VideoPlayer,
    private val seekPosition: Int
): (VideoEvents.ItemSelected.Param) -> Unit {
    override fun invoke(p1: VideoEvents.ItemSelected.Param) {
         // Does nothing if the player was destroyed before selection fired.
         if (player.player != null)  {
             /** Duration can still be -1 right after init,
              * so the seek waits for the duration change in that case.
              */
            if (player.duration == -1) {
                // Defers the seek until the duration is known.
                player.events.durationChanged.pendingListeners.add(
                    SeekToHandler(player, seekPosition)
                )
            } else {
                player.seekTo(seekPosition.toLong())
            }
        }
    }

}
