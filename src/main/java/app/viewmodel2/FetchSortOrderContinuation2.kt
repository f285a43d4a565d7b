package app.viewmodel2

import androidx.lifecycle.LiveData
import jp.alvono.recmusic.ui.viewmodel.FavoriteArtistViewModel

/**
 * Returns whatever LiveData loadSortOrder gives, unchanged.
 */
internal suspend fun FavoriteArtistViewModel.fetchSortOrder(): LiveData<String> {
    return loadSortOrder()
}
