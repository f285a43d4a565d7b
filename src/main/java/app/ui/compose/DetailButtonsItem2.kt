package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import app.viewmodel2.PlaylistDetailViewModel

/**
 * Lazy list item that shows the playlist detail buttons from its two view models. The item scope
 * is not used.
 */
class DetailButtonsItem2(
    val detailState: PlaylistDetailViewModel,
    val viewModel: DetailButtonsViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        PlaylistDetailButtons(detailState, viewModel)
    }
}
