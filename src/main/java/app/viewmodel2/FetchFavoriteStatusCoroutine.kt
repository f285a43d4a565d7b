/*
 * Picks a favorite-repository source for a playlist on the IO dispatcher and attaches it to the
 * view model's playlist mediator through ObserverDispatcher2 with code 2.
 */
package app.viewmodel2

import app.ui2.ObserverDispatcher2
import jp.alvono.recmusic.model.ItemPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchFavoriteStatusCoroutine(itemPlaylist: ItemPlaylist, vm: PlaylistDetailViewModel3, addDeleteToast: Boolean) {
    val result = withContext(Dispatchers.IO) {
        // With addDeleteToast set, a User playlist's id goes to observeVideoDetail and any other
        // kind to observePlaylistDetail; with it unset, every kind uses observePlaylistDetail.
        if (addDeleteToast) {
            when (itemPlaylist) {
                is ItemPlaylist.User -> vm.favoriteUseCase.favoriteRepository.observeVideoDetail(
                    itemPlaylist.playlistId
                )
                else -> vm.favoriteUseCase.favoriteRepository.observePlaylistDetail(
                    itemPlaylist.playlistId
                )
            }
        } else {
            vm.favoriteUseCase.favoriteRepository.observePlaylistDetail(itemPlaylist.playlistId)
        }
    }
    // addSource is called after withContext returns, so it runs on the caller's dispatcher rather
    // than on IO.
    vm.playlist.addSource(
        result.value,
        ObserverDispatcher2(vm, 2)
    )
}
