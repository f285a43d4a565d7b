/*
 * Reads the saved sort order for the favorite-video list from the view model's setting use case.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.SortOrderDisplayType
import jp.alvono.recmusic.ui.viewmodel.FavoriteVideoViewModel

internal class FetchSortOrderCoroutine3(private val viewModel: FavoriteVideoViewModel) {

    suspend fun run() = viewModel.settingUseCase.getSortOrder(SortOrderDisplayType.FAVORITE_VIDEO)
}
