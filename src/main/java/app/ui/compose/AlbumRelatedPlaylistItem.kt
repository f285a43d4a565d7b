package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import jp.alvono.recmusic.R
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.PlaylistTypeViewModel

/**
 * Row content for the album's related playlists, written as a composable function object taking
 * the item scope, composer and change flags.
 */
class AlbumRelatedPlaylistItem(
    val playlistState: State<AlbumDetailViewModel.AlbumDetailUiState>,
    val onAddClick: PlaylistTypeViewModel,
) :
    Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when the inputs are unchanged and the composer allows it
        if (changed and 0b1010001 != 0b10000 || !composer.skipping) {
            // The boolean is true only when the current UI state holds at least one related
            // playlist.
            AccountTextField(
                stringResource(R.string.album_related_playlist, composer, 0),
                AlbumStateReader.currentValue(playlistState).relatedPlaylist.count > 0L,
                RefreshLambda(onAddClick),
                composer,
                0
            )
        } else {
            // Nothing changed, so the previous output of this group is reused as it is.
            composer.skipToGroupEnd()
        }
    }

}
