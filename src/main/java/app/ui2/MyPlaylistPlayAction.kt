package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.PlayerMusic
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import app.common.EventFactory

internal class MyPlaylistPlayAction(
    private val fragment: MyPlaylistDetailFragment,
    private val detailFragment: MyPlaylistDetailFragment,
    private val buttonsViewModel: DetailButtonsViewModel,
    private val targetViewModel: DetailButtonsViewModel
) : Function1<Event<List<PlayerMusic>>?, Unit> {
    override fun invoke(event: Event<List<PlayerMusic>>?) {
        // A null event or value does nothing.
        val playerMusics = event?.value ?: return

        fragment.firebaseAnalyticsHelper.logDownloadAll(
            "ライブラリ_Myプレイリスト詳細",
            (detailFragment.playlistDetailViewModel.detailLiveData.value as MyPlaylistDetail.Mixed?)?.playlistName ?: ""
        )

        // The confirmation opens only when the shop is unavailable and the user is logged in.
        if (!buttonsViewModel.isShopAvailable() && buttonsViewModel.isLoggedIn()) {
            EventFactory.show(
                fragment.requireActivity(),
                SimpleCallback(targetViewModel, playerMusics, 2, fragment),
                WithArg(5)
            )
        }
    }
}
