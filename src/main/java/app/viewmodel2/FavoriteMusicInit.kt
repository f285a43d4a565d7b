/*
 * Initializes FavoriteMusicViewModel by loading its sort order, suspending until that is done.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.FavoriteMusicViewModel

suspend fun FavoriteMusicViewModel.favoriteMusicInit() {
    loadSortOrder()
}
