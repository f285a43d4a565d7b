/*
 * Groups what the playlist detail header composables need: view models for the playlist, buttons,
 * play button, track rows, artist rows and toolbar, the list scroll state, several State values
 * driving alpha, offsets and play-button placement, and a remove-favourite callback. Callers read
 * these properties directly, so the State fields should be read inside composition to trigger
 * recomposition.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.PlaylistDetailViewModel
import app.viewmodel2.TitleHeaderViewModel

/**
 * mainActivityForPlayerViewModel has no val, so it is accepted but not stored or exposed.
 */
class PlaylistDetailHeaderState(
    val playlistDetailViewModel: PlaylistDetailViewModel,
    val detailButtonsViewModel: DetailButtonsViewModel,
    val headerPlayButtonViewModel: HeaderPlayButtonViewModel,
    val itemMusicViewModels: List<ItemMusicViewModel2>,
    val itemArtistViewModels: List<ArtistDetailViewModel>,
    val toolbarViewModel: TitleHeaderViewModel,
    mainActivityForPlayerViewModel: MainActivityForPlayerViewModel,
    val scrollState: LazyListState,
    val alpha: State<Float>,
    val firstItemTranslationY: State<Float>,
    val playButtonsMarginTop: State<Float>,
    val playButtonIsTop: State<Boolean>,
    val onClickRemoveFavorite: () -> Unit
)
