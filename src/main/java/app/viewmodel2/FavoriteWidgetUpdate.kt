/*
 * Suspends until the view model's widget use case has finished its updateFavorite call.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.FavoriteMusicViewModel

internal suspend fun FavoriteWidgetUpdate(viewModel: FavoriteMusicViewModel) {
  viewModel.widgetUseCase.updateFavorite()
}
