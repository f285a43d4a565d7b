package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import app.viewmodel2.PlaylistDetailViewModel

/**
 * Lazy list item that shows the playlist detail buttons; either argument may be null and is passed
 * on unchanged.
 */
class DetailButtonsItem2(
    val detailState: PlaylistDetailViewModel?,
    val viewModel: DetailButtonsViewModel?
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, slotFlags: Int) {
        // When the item scope is unchanged and skipping is allowed, the last composition of the
        // buttons is reused.
        if ((slotFlags and 0x51 xor 16) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            DetailButtonsUi.PlaylistDetailButtons(detailState, viewModel, null, composer, 72, 4)
        }
    }
}
