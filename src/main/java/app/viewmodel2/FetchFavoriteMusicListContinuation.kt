/*
 * Lets callers suspend on the favorite-music view model's sortedFavorites result through a
 * separate object.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.SlotItemCardFavoriteMusicViewModel

class FetchFavoriteMusicListContinuation(
    private val viewModel: SlotItemCardFavoriteMusicViewModel
) {
    suspend fun fetchMusicList() =
        viewModel.
            sortedFavorites()
}
