/*
 * Routes a selected album to the fetch matching its kind and exposes album detail and one-shot
 * events as LiveData. Cloud albums go to fetchAlbumDetail and local ones to
 * fetchAlbumDetailOfflineCoroutine, each in its own viewModelScope coroutine that ends when the
 * view model is cleared.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.usecase.AlbumUseCase
import app.usecase.OfflineUseCase
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.launch

abstract class BaseAlbumViewModel(
    val albumUseCase: AlbumUseCase,
    val offlineUseCase: OfflineUseCase,
    val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

    val _albumDetail = MutableLiveData<AlbumDetail>()
    val albumDetail: LiveData<AlbumDetail> = _albumDetail

    val _event = MutableLiveData<Event<Unit>>()
    val event: LiveData<Event<Unit>> = _event

    fun onAlbumSelected(album: ItemAlbum) {
        when (album) {
            is ItemAlbum.Cloud -> {
                viewModelScope.launch {
                    fetchAlbumDetail(album)
                }
            }

            is ItemAlbum.Local -> {
                viewModelScope.launch {
                    // The labelled this is needed because inside launch the plain this is the
                    // CoroutineScope, not the view model.
                    fetchAlbumDetailOfflineCoroutine(this@BaseAlbumViewModel, album)
                }
            }
        }
    }


}
