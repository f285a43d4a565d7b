/*
 * Looks up the sort order for the view model's display type and returns the use case's Result as
 * is.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.model.SortOrder

suspend fun headerSortOrderFetch(viewModel: HeaderSortOrderViewModel): Result<SortOrder> {
            return viewModel.settingUseCase.getSortOrder(
                viewModel.sortOrderDisplayType
            )
}
