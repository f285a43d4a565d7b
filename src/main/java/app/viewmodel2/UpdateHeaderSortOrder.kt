/*
 * Persists the chosen sort order for this display type on IO, then publishes it.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.SortOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * To update the sort order
 */
internal suspend fun HeaderSortOrderViewModel.updateSortOrder(sortOrder: SortOrder) {
    withContext(Dispatchers.IO) {
        settingUseCase.repository.saveSortOrder(sortOrderDisplayType, sortOrder)
    }

    // Set only after the save completes without throwing.
    sortOrderView.value = sortOrder
}
