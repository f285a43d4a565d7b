/*
 * Suspending entry point that only calls loadSortOrder on the given view model.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.FavoritePlaylistViewModel

suspend fun favoritePlaylistInit(viewModel: FavoritePlaylistViewModel) {
            viewModel.loadSortOrder();
}
