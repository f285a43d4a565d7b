/*
 * Acts only when contentIfNotHandled yields content; a null event does nothing.
 */
package app.ui2

import app.event.Event
import app.viewmodel2.ItemMusicViewModel2

/**
 * アルバム詳細画面の楽曲のダイアログイベントで、アプリレビューを依頼する
 */
class ProfileSaveAction(
    private val viewModel: ItemMusicViewModel2,
    private val fragment: AlbumDetailFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event?.contentIfNotHandled != null) {
            // requireActivity throws if the fragment is not attached to an activity.
            viewModel.requestAppReview(fragment.requireActivity())
        }
    }
}
