/*
 * Returns the saved favorite-artist sort order from the setting use case, passing its Result
 * through unchanged and running in the caller's context.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.SortOrderDisplayType
import jp.alvono.recmusic.ui.viewmodel.FavoriteArtistViewModel

/**
 * 対応メソッド　FavoriteArtistViewModel.fetchSortOrder
 */
suspend fun fetchFavoriteSortOrderCoroutine(viewModel: FavoriteArtistViewModel): Result<SortOrder> {
    return viewModel.settingUseCase.getSortOrder(
        SortOrderDisplayType.FAVORITE_ARTIST
    )
}
