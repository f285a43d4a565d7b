/*
 * A suspending wrapper that calls loadSortOrder on the given header sort-order view model.
 */
package app.viewmodel2

internal suspend fun HeaderSortOrderFetchContinuation(viewModel: HeaderSortOrderViewModel) {
  viewModel.loadSortOrder()
}
