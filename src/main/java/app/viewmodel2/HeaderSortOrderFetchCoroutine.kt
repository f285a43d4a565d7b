package app.viewmodel2

/**
 * Reads the stored sort order for this view model's display type.
 */
suspend fun headerSortOrderFetch(viewModel: HeaderSortOrderViewModel): SortOrder {
            return viewModel.settingUseCase.getSortOrder(
                viewModel.sortOrderDisplayType
            )
}
