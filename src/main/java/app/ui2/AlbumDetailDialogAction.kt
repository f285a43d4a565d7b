/*
 * Handles a request to download every track of an album. It logs the download-all action with the
 * album title, then shows a confirmation dialog whose confirm listener gets the album view model,
 * the track list and the fragment.
 */
package app.ui2

import app.common.EventFactory
import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

/**
 * アルバムの全曲ダウンロードを確認してから始める
 */
class AlbumDetailDialogAction(
    private val fragment: AlbumDetailFragment,
    private val detailViewModel: DetailButtonsViewModel,
    private val albumViewModel: DetailButtonsViewModel
) : (Event<List<ItemMusic.Cloud>>?) -> Unit {
    override fun invoke(event: Event<List<ItemMusic.Cloud>>?) {
        event?.contentIfNotHandled?.let { musicList ->
            fragment.firebaseAnalyticsHelper.logDownloadAll(
                "アルバム詳細",
                fragment.albumDetail.itemAlbum.albumTitle
            )
            // The analytics log is written before these checks, so it is recorded even when the
            // dialog is skipped because the shop is available or the user is not logged in.
            if (detailViewModel.isShopAvailable()) {
                return@let
            }
            if (!detailViewModel.isLoggedIn()) {
                return@let
            }
            EventFactory.showConfirmDialog(
                fragment.requireActivity(),
                ConfirmDialogClickListener(
                    albumViewModel,
                    musicList,
                    NUMBER_1,
                    fragment
                ),
                DialogClickListener(NUMBER_2)
            )
        }
    }

    companion object {
        const val NUMBER_1: Int = 1

        const val NUMBER_2: Int = 2
    }
}
