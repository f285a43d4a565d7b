package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.FavoriteVideoViewModel

/**
 * Initialisation here consists only of loading the sort order, as for the other favourite lists.
 */
private suspend fun FavoriteVideoViewModel.init() {
    loadSortOrder()
}
