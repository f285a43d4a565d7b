/*
 * Gathers what an album detail screen reads into one holder: the album view model, music item view
 * models grouped under Int keys, and lists of playlist, user playlist and artist view models. It
 * also holds the button, toolbar, header play and player view models, plus Compose scroll, press
 * and padding state.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistTypeViewModel
import app.viewmodel2.TitleHeaderViewModel
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

@Stable
class AlbumDetailUiState(
  val albumDetailViewModel: AlbumDetailViewModel,
  val itemMusicViewModels: Map<Int, List<ItemMusicViewModel2>>,
  val itemPlaylistViewModels: List<PlaylistDetailViewModel3>,
  val itemUserPlaylistViewModels: List<PlaylistDetailViewModel3>,
  val itemArtistViewModels: List<ArtistDetailViewModel>,
  val detailButtonsViewModel: DetailButtonsViewModel,
  val toolbarViewModel: TitleHeaderViewModel,
  val headerPlayButtonViewModel: HeaderPlayButtonViewModel,
  val mainActivityForPlayerViewModel: MainActivityForPlayerViewModel,
  val relatedPlaylistHeaderLabelWithMoreViewModel: PlaylistTypeViewModel,
  val relatedUserPlaylistHeaderLabelWithMoreViewModel: PlaylistTypeViewModel,
  val interactionSource: InteractionSource,
  val isPressed: State<Boolean>,
  val scrollState: LazyListState,
  val listPadding: Float,
)
