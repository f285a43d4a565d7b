/*
 * Loads one artist's favorite status on the IO dispatcher and, on success, attaches the returned
 * LiveData to the view model's artist mediator, so every later value updates the favorite model.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import app.result.Result
import jp.alvono.recmusic.model.ItemArtist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchFavoriteStatus2(
    private val viewModel: ItemArtistViewModel,
    private val cloud: ItemArtist.Cloud
) {
    suspend operator fun invoke() {
        val retVal = withContext(Dispatchers.IO) {
            viewModel.favoriteUseCase.repository.fetchFavoriteStatus(
                cloud.artistId
            )
        }
        if (retVal is Result.Success) {
            // The cast assumes a LiveData<String?>; a null favorite is passed on unchanged.
            viewModel.artist.addSource(retVal.value as LiveData<String?>) { favorite: String? ->
                viewModel.setFavoriteModel(favorite)
            }
        } else if (retVal is Result.Failure) {
        }
    }
}
