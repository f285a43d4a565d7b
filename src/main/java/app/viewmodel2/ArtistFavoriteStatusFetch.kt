package app.viewmodel2

import jp.alvono.recmusic.model.ItemArtist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Links the artist's favorite-status LiveData into artistMutable, so later favorite changes of the
 * stored artist reach the detail view.
 */
internal suspend fun ArtistFavoriteStatusFetch(
    viewModel: ArtistDetailViewModel,
    artist: ItemArtist.Cloud,
) {
    // The lookup runs on the IO dispatcher; addSource below runs back on the caller's context.
    val result = withContext(Dispatchers.IO) {
        viewModel.favoriteUseCase.favoriteRepository.observeArtistDetail(artistId = artist.artistId)
    }
    viewModel.artistMutable.addSource(result.data) {
        viewModel.artistMutable.value?.isFavorite = it
        viewModel.artistMutable.value = viewModel.artistMutable.value
    }
}
