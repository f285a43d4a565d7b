package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import jp.alvono.recmusic.R
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.PlaylistTypeViewModel

/**
 * Row content for the album's related playlists, written as a composable function object taking
 * the item scope.
 */
class AlbumRelatedPlaylistItem(
    val playlistState: State<AlbumDetailViewModel.AlbumDetailUiState>,
    val onAddClick: PlaylistTypeViewModel,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The boolean is true only when the current UI state holds at least one related
        // playlist.
        AccountTextField(
            stringResource(R.string.album_related_playlist),
            playlistState.value.relatedPlaylistCount > 0,
            RefreshLambda(onAddClick)
        )
    }

}
