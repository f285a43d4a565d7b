/*
 * Builds, per call, a music-item view-model factory for one cloud track, using the owner's
 * playlist assisted factory as read at call time.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory

class ArtistMusicItemFactory(
    private val owner: ArtistDetailFragment,
    private val item: ItemMusic.Cloud,
) : () -> ItemMusicViewModelFactory {
    override fun invoke(): ItemMusicViewModelFactory {
        val assistedFactory = owner.playlistAssistedFactory
        // The artist-detail screen type is passed as its id, with no active indication priority.
        return ItemMusicViewModelFactory(
            assistedFactory,
            item,
            PlayerPlaylist.PlayScreenType.ARTIST_DETAIL.id,
            ItemMusicViewModel2.ActiveIndicationPriority.NONE,
        )
    }
}
