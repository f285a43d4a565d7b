/*
 * Shows the album title on an outlined button whose click runs OpenOnlineStoreAction for the given
 * album view model.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.viewmodel2.AlbumDetailViewModel

@Composable
fun AlbumHeaderContent(albumDetailViewModel: AlbumDetailViewModel, uiState: State<AlbumDetailViewModel.AlbumDetailUiState>) {
  OutlinedActionButton(OpenOnlineStoreAction(albumDetailViewModel), uiState.value.albumDetail.itemAlbum.albumTitle)
}
