/*
 * Initializes the favorite album view model by calling only loadSortOrder.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.FavoriteAlbumViewModel

suspend fun FavoriteAlbumViewModel.favoriteAlbumInit(){
    loadSortOrder()
}
