package app.media

import events.ReadyEvents

internal class SeekIfReadyHandler(
    private val player: VideoPlayer,
    private val seekPosition: Int
): (ReadyEvents.ReadyEvent) -> Unit {
    override fun invoke(p1: ReadyEvents.ReadyEvent) {
         // Does nothing if the player was destroyed before selection fired.
         if (player.player != null)  {
             /** Duration can still be -1 right after init,
              * so the seek waits for the duration change in that case.
              */
            if (player.duration == -1L) {
                // Defers the seek until the duration is known.
                player.events.durationChanged.handlers.add(
                    SeekToHandler(player, seekPosition)
                )
            } else {
                player.seekTo(seekPosition.toLong())
            }
        }
    }

}
