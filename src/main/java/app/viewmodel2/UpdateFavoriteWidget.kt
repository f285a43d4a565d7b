/*
 * Asks the widget use case to refresh its favorite state.
 */
package app.viewmodel2

private suspend fun ItemMusicViewModel2.updateFavoriteWidget() {
    widgetUseCase.updateFavorite()
}
