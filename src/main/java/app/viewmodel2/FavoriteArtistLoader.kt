/*
 * A suspend entry point that only tells the given view model to load its sort order.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.FavoriteArtistViewModel

suspend fun FavoriteArtistLoader(favoriteArtistViewModel: FavoriteArtistViewModel) {
    favoriteArtistViewModel.loadSortOrder()
}
