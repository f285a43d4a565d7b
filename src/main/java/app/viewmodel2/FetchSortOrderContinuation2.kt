package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.FavoriteArtistViewModel

/**
 * Runs loadSortOrder, which stores the sort order in the view model.
 */
internal suspend fun FavoriteArtistViewModel.fetchSortOrder() {
    return loadSortOrder()
}
