package app.ui2

import app.viewmodel2.ItemMusicViewModelFactory
import app.viewmodel2.MusicItemViewModel
import jp.alvono.recmusic.model.ItemMusic

/**
 * Builds the view model factory for a cloud track within the parent item.
 */
class MusicAssistedLambda(
    val host: OfflineChildMusicFragment,
    val music: ItemMusic,
) : () -> Any {
    override fun invoke(): Any {
        // A music item that is not Cloud throws; active indication priority is always NONE.
        return ItemMusicViewModelFactory(
            host.musicItemAssistedFactory,
            music as ItemMusic.Cloud,
            host.parentItem.id,
            MusicItemViewModel.ActiveIndicationPriority.NONE,
        )
    }
}
