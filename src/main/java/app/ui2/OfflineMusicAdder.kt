/*
 * Starts playback when an event carries a tapped local track: the track becomes the starting
 * point, and the owner's filtered music list is played with fixed source labels and the fragment's
 * play-screen type and tags.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist
import kotlin.jvm.internal.Lambda

internal class OfflineMusicAdder(
    private val owner: OfflineChildMusicFragment,
    private val target: OfflineChildMusicFragment
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    public override operator fun invoke(event: Event<*>?) {
        // A handled event or null content gives null here; non-null content of another type makes
        // this nullable cast throw.
        val track = event?.contentIfNotHandled as ItemMusic.Local?

        if (track != null) {
            val tracks = owner.offlineChildViewModel.filteredMusic.value
            // Nothing plays until the filtered list has a value.
            if (tracks != null) {
                target.mainViewModel.simpleListPlayFromSelectedTrack(
                    tracks,
                    "オフライン", track, "ライブラリ_オフライン_楽曲",
                    target.playScreenType,
                    target.fromTag, OfflineChildMusicFragment.TAG
                )
            }
        }
    }
}
