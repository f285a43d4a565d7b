package app.ui2

import app.common.EventFactory
import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel

/**
 * 新しいアルバム詳細表示
 */
class AlbumDetailDialogAction(
    private val fragment: AlbumDetailFragment,
    private val detailViewModel: DetailButtonsViewModel,
    private val albumViewModel: DetailButtonsViewModel
) : (Event<List<ItemAlbum>>?) -> Unit {
    override fun invoke(event: Event<List<ItemAlbum>>?) {
        event?.value?.let { albumList ->
            fragment.firebaseAnalyticsHelper.logDownloadAll(
                "アルバム詳細",
                fragment.albumDetail.itemAlbum.albumTitle
            )
            // With the shop available nothing is shown, but the analytics call above has already
            // been logged.
            if (detailViewModel.isShopAvailable()) {
                return@let
            }
            // Logged-out users get no dialog; the download-all log is still sent first.
            if (!detailViewModel.isLoggedIn()) {
                return@let
            }
            EventFactory.showConfirmDialog(
                fragment.requireActivity(),
                ConfirmDialogClickListener(
                    albumViewModel,
                    albumList,
                    NUMBER_1,
                    fragment
                ),
                DialogClickListener(NUMBER_2)
            )
        }
    }

    companion object {
        /**
         * Passed to the confirm listener.
         */
        const val NUMBER_1: Int = 1

        /**
         * Passed to the cancel listener.
         */
        const val NUMBER_2: Int = 2
    }
}
