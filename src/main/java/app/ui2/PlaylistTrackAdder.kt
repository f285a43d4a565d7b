/*
 * Plays a user playlist from a captured position when an unhandled event carries a cloud track,
 * reading the playlist detail from the owner's view model as the Default variant.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail
import kotlin.jvm.internal.Lambda

internal class PlaylistTrackAdder(
    private val owner: MyPlaylistDetailFragment,
    private val target: MyPlaylistDetailFragment,
    private val position: Int
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    public override operator fun invoke(event: Event<*>?) {
        val track = event?.contentIfNotHandled as ItemMusic.Cloud?
        if (track != null) {
            val playlistDetailValue =
                owner.playlistDetailViewModel.playlistDetail.value as MyPlaylistDetail.Default?
            if (playlistDetailValue != null) {
                // The event's track only gates playback; the start index is the position fixed at
                // construction.
                target.mainViewModel.myPlaylistPlayFromIndex(
                    playlistDetailValue, position,
                    MyPlaylistDetailFragment.TAG
                )
            }
        }
    }
}
