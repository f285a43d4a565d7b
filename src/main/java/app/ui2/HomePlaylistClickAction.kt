/*
 * Plays an event's playlist through the owner's mainPlayerViewModel, passing a fixed string,
 * false, the owner's fromIdentifier and its TAG.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import kotlin.jvm.internal.Lambda

class HomePlaylistClickAction(
    val owner: RankingPlaylistFragment
) : Lambda<Unit>(1), Function1<Event<ItemPlaylist?>?, Unit> {
    override fun invoke(value: Event<ItemPlaylist?>?) {
        // Reads value, not contentIfNotHandled; a null event or a null playlist plays nothing.
        value?.value?.let { playlist ->
            owner.mainPlayerViewModel.itemPlaylistPlay(playlist,
                "\u30db\u30fc\u30e0_\u30c7\u30a4\u30ea\u30fc\u30e9\u30f3\u30ad\u30f3\u30b0\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8\u4e00\u89a7",
                false, owner.fromIdentifier, RankingPlaylistFragment.TAG)
        }
    }
}
