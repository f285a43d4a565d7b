/*
 * Observer callback for a My playlist's song list. It first logs a download-all analytics event
 * with the screen label and the playlist name. Then, only when the shop is unavailable and the
 * user is logged in, it asks for confirmation and hands the songs to the confirm listener.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import app.common.EventFactory

internal class MyPlaylistPlayAction(
    private val fragment: MyPlaylistDetailFragment,
    private val detailFragment: MyPlaylistDetailFragment,
    private val buttonsViewModel: DetailButtonsViewModel,
    private val targetViewModel: DetailButtonsViewModel
) : Function1<Event<List<ItemMusic.Cloud>>?, Unit> {
    override fun invoke(event: Event<List<ItemMusic.Cloud>>?) {
        val playerMusics = event?.contentIfNotHandled ?: return

        // Logging runs for every event not yet taken, before and regardless of the dialog check.
        fragment.firebaseAnalyticsHelper.logDownloadAll(
            "ライブラリ_Myプレイリスト詳細",
            (detailFragment.playlistDetailViewModel.detail.value as MyPlaylistDetail.Mixed?)?.playlistName ?: ""
        )

        // When this check fails, no dialog appears, but the log entry has already been sent.
        if (!buttonsViewModel.isShopAvailable() && buttonsViewModel.isLoggedIn()) {
            // The confirm listener receives the songs, the target view model, the code 2 and the
            // fragment; the cancel listener receives 5.
            EventFactory.showConfirmDialog(
                fragment.requireActivity(),
                ConfirmDialogClickListener(targetViewModel, playerMusics, 2, fragment),
                DialogClickListener(5)
            )
        }
    }
}
