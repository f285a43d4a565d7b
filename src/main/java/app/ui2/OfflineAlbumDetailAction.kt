package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.AlbumDetail

/**
 * Shuffles the offline album shown in the detail view model; a null event, one taken before or a
 * missing album does nothing.
 */
class OfflineAlbumDetailAction(
    private val detailFragment: AlbumDetailOfflineFragment,
    private val playerFragment: AlbumDetailOfflineFragment
) : (Event<*>?) -> Unit by {
    if (it?.contentIfNotHandled != null) {
        // Throws if the detail is not the offline variant.
        val item = detailFragment.albumDetailViewModelLazy.offlineDetail.value as AlbumDetail.Offline?
        item?.let {
            playerFragment.playerViewModelLazy.albumPlay(
                it,
                isShuffle = true,
                screenKey = "ライブラリ_オフライン_アルバム詳細",
                arrayOf(AlbumDetailOfflineFragment.TAG)
            )
        }
    }
}
