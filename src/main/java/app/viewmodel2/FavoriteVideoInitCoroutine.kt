package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.FavoriteVideoViewModel

/**
 * Starts by loading the favorite videos.
 */
private suspend fun FavoriteVideoViewModel.init() {
    loadFavoriteVideos()
}
