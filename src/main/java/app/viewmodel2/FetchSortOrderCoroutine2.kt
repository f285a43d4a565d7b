/*
 * Looks up the favorite-playlist sort order for a FavoritePlaylistViewModel through that view
 * model's setting use case.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.SortOrderDisplayType
import jp.alvono.recmusic.ui.viewmodel.FavoritePlaylistViewModel

/**
 * [FavoritePlaylistViewModel.fetchSortOrder] のコルーチンロジックを保持するクラス.
 */
internal class FetchSortOrderCoroutine2(private val viewModel: FavoritePlaylistViewModel) {
    suspend fun run() = viewModel.settingUseCase.getSortOrder(SortOrderDisplayType.FAVORITE_PLAYLIST)
}
