/*
 * Starts playback on the home screen for a playlist carried by an unhandled event, choosing the
 * player call by playlist type.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.PlaylistType
import kotlin.jvm.internal.Lambda

class PlaylistTypeAction(val fragment: HomeFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Event<*>?) {
        // The content is cast without a check to a pair of playlist and type. Null content does
        // nothing.
        event ?: return
        (event.contentIfNotHandled as Pair<ItemPlaylist, PlaylistType>?)?.let { pair ->
            val itemPlaylist = pair.first
            val playlistType = pair.second
            // Only SLOT and FAVORITE start playback; every other type is ignored.
            when (playlistType) {
                PlaylistType.SLOT -> {
                    // For example, a SLOT pair calls playSlotPlaylist and passes
                    // PlaylistType.SLOT's tag.
                    fragment.playerViewModel.playSlotPlaylist(
                        itemPlaylist,
                        "ホーム",
                        HomeFragment.TAG,
                        playlistType.tag,
                    )
                }

                PlaylistType.FAVORITE -> {
                    // FAVORITE uses the general playlist play call with false in its third
                    // argument.
                    fragment.playerViewModel.itemPlaylistPlay(
                        itemPlaylist,
                        "ホーム",
                        false,
                        HomeFragment.TAG,
                        playlistType.tag,
                    )
                }

                else -> Unit
            }
        }
    }
}
