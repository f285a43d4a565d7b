package app.ui2

import androidx.fragment.app.activityViewModels
import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * A tapped track (cloud or local) on the offline album detail screen: the whole album plays,
 * starting at that track. Nothing happens until the offline album is loaded.
 */
class OfflineAlbumTrackPlayHandler(
    private val owner: AlbumDetailOfflineFragment,
    private val fragment: AlbumDetailOfflineFragment,
) : (Event<ItemMusic>?) -> Unit {
    override fun invoke(event: Event<ItemMusic>?) {
        val music = event?.contentIfNotHandled ?: return
        val album = owner.albumDetailViewModelLazy.offlineDetail.value ?: return
        val playerViewModel: MainActivityForPlayerViewModel by fragment.activityViewModels()
        playerViewModel.albumPlayFromSelectedTrack(
            album,
            music,
            "ライブラリ_オフライン_アルバム詳細",
            arrayOf(AlbumDetailOfflineFragment.TAG),
        )
    }
}
