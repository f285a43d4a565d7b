/*
 * Base view model that routes a playlist item to one of three suspend calls. Each call is launched
 * in viewModelScope, so it is cancelled when the view model is cleared. The two LiveData fields
 * hold detail data, and each *View property refers to the same mutable instance rather than a
 * read-only view.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.LibraryUseCase
import app.usecase.PlaylistUseCase
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.PlaylistDetail
import kotlinx.coroutines.launch

abstract class PlaylistViewModelBase(
  val playlistUseCase: PlaylistUseCase,
  val libraryUseCase: LibraryUseCase,
  val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

  val playlistDetail: MutableLiveData<PlaylistDetail> = MutableLiveData()
  val playlistDetailView = playlistDetail

  val myPlaylistDetail = MutableLiveData<MyPlaylistDetail.Default>()
  val myPlaylistDetailView = myPlaylistDetail

  fun handlePlaylistAction(itemPlaylist: ItemPlaylist, isMyPlaylist: Boolean) {

    // Only ItemPlaylist.User consults isMyPlaylist: true goes to fetchMyPlaylistDetailJob, and
    // false goes to UserPlaylistDetailFetch. Every other item kind ignores the flag and goes to
    // fetchPlaylistDetail.
    when (itemPlaylist) {
      is ItemPlaylist.User -> {
        if (isMyPlaylist) {
          viewModelScope.launch {
            fetchMyPlaylistDetailJob(this@PlaylistViewModelBase, itemPlaylist)
          }
        } else {
          viewModelScope.launch {
            UserPlaylistDetailFetch(this@PlaylistViewModelBase, itemPlaylist)
          }
        }
      }

      else -> {
        viewModelScope.launch {
          fetchPlaylistDetail(itemPlaylist)
        }
      }
    }
  }


}
