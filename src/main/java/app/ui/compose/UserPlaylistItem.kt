/*
 * Lazy list item content that shows an account-style text field labelled with the related user
 * playlist string resource.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.PlaylistTypeViewModel
import jp.alvono.recmusic.R

class UserPlaylistItem(
    playlistCountState: State<AlbumDetailViewModel.AlbumDetailUiState>,
    viewModel: PlaylistTypeViewModel
) : @Composable (LazyItemScope) -> Unit {
    val playlistCountState = playlistCountState
    val viewModel = viewModel
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Reading playlistCountState.value here ties the icon to the UI state: a count of 0 hides
        // it, 3 shows it, and a click runs a RefreshLambda built from the view model.
        AccountTextField(
            hint = stringResource(R.string.album_related_user_playlist),
            showIcon = playlistCountState.value.relatedUserPlaylistCount > 0,
            iconClickAction = RefreshLambda(viewModel)
        )
    }
}
