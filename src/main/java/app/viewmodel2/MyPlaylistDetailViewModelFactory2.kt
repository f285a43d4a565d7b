/*
 * Adapts the assisted factory of MyPlaylistDetailViewModel4 to ViewModelProvider.Factory. It holds
 * the playlist title and default detail that the view model is built from, and it never consults
 * modelClass.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.MyPlaylistDetail

class MyPlaylistDetailViewModelFactory2(
    private val factory: MyPlaylistDetailViewModel4.MyPlaylistDetailViewModelAssistedFactory,
    private val playlistTitle: String,
    private val playlistDetail: MyPlaylistDetail.Default
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(playlistTitle, playlistDetail) as T
    }
}
