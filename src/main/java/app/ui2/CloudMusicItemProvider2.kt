package app.ui2

import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * Factory for one popular-track row of the more-contents list: tagged with the artist-detail-more
 * play screen, with no active indication.
 */
class CloudMusicItemProvider2(
    private val owner: MoreContentsFragment,
    private val item: ItemMusic.Cloud,
) : () -> ItemMusicViewModelFactory {
    override fun invoke(): ItemMusicViewModelFactory =
        ItemMusicViewModelFactory(
            owner.loadMoreFactory,
            item,
            PlayerPlaylist.PlayScreenType.ARTIST_DETAIL_MORE.id,
            ItemMusicViewModel2.ActiveIndicationPriority.NONE,
        )
}
