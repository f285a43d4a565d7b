/*
 * Keeps one cloud album for a detail screen and turns user actions into one-shot events that carry
 * it. The album lives in albumLiveData, set in init. The play, add and download methods wrap its
 * current value in an Event, and do nothing when it is null. A favorite toggle runs the use case
 * on the IO dispatcher, flips the album's flag only on success, sets the album again so observers
 * redraw, and reports the outcome through favoriteResultEvent. Each *State field is the same
 * object as its backing field, not a read-only view.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MediatorListObserver
import app.event.Event
import app.common.EventFactory
import app.result.Result
import app.usecase.FavoriteUseCase
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class AlbumDetailViewModel2(
    itemAlbum: ItemAlbum.Cloud,
    val favoriteUseCase: FavoriteUseCase,
    val apiErrorHandler: ApiErrorHandler,
) : ViewModel() {

    val favoriteInProgress = MutableLiveData<Boolean>()
    val favoriteInProgressState = favoriteInProgress

    val albumLiveData = MediatorLiveData<ItemAlbum.Cloud?>()
    val albumState = albumLiveData

    val playEvent = EventFactory.create<ItemAlbum.Cloud>()
    val playEventState = playEvent

    val addEvent = EventFactory.create<ItemAlbum.Cloud>()
    val addEventState = addEvent

    val downloadEvent = EventFactory.create<ItemAlbum.Cloud>()
    val downloadEventState = downloadEvent

    val favoriteResultEvent = EventFactory.create<Pair<Boolean, ItemAlbum.Cloud>>()
    val favoriteResultState = favoriteResultEvent

    val albumChanges = MediatorLiveData<Boolean>()

    init {
        albumLiveData.value = itemAlbum
        // albumChanges follows every value set on albumState through a MediatorListObserver built
        // with the mediator itself.
        albumChanges.addSource(this.albumState, MediatorListObserver(albumChanges, 5))
        val value = this.albumState.value
        if (value != null) {
            viewModelScope.launch {
                fetchFavoriteStatus(value)
            }
        }
    }

    fun emitAddEvent() {
        val value = this.albumLiveData.value
        if (value != null) {
            addEvent.value = Event(value)
        }
    }

    fun canPurchase(): Boolean {
        val value = this.albumLiveData.value
        if (value == null) {
            return false
        }
        // Either field being set makes the album purchasable. An empty salesDate with trackCount
        // 12 gives true, and an empty salesDate with trackCount -1 gives false.
        if (value.salesDate.isNotEmpty() || value.trackCount != -1) {
            return true
        }
        return false
    }

    fun emitPlayEvent() {
        val value = this.albumLiveData.value
        if (value != null) {
            playEvent.value = Event(value)
        }
    }

    fun ItemAlbumFavoriteUpdateJob() {
        val itemAlbum = this.albumLiveData.value
        if (itemAlbum != null) {
            // Skip while a previous favorite update is still running.
            if (this.favoriteInProgressState.value != true) {
                // The flag is set before launch, so a second call made before the coroutine runs
                // already sees true and is skipped.
                this.favoriteInProgressState.value = true
                viewModelScope.launch {
                    val result = withContext(Dispatchers.IO) { favoriteUseCase.updateFavoriteAlbum(itemAlbum) }
                    when (result) {
                        is Result.Success -> {
                            this@AlbumDetailViewModel2.favoriteResultState.value = Event(Pair(true, itemAlbum))
                            // The flag flips after the result event is set, so that event's album
                            // still holds the old isFavorite.
                            itemAlbum.isFavorite = !itemAlbum.isFavorite
                            // The same instance is set again because LiveData notifies on every
                            // assignment, and the flip alone would not reach observers.
                            this@AlbumDetailViewModel2.albumState.value = itemAlbum
                        }
                        is Result.Failure -> {
                            this@AlbumDetailViewModel2.favoriteResultState.value = Event(Pair(false, itemAlbum))
                            val exception = result.exception
                            // Only HTTP errors reach the error handler. Other failures produce
                            // just the false result event.
                            if (exception is HttpResponseException) {
                                this@AlbumDetailViewModel2.apiErrorHandler.requestShowApiError(exception.errorCode)
                            }
                        }
                    }
                    // Runs after either branch, so the next toggle is accepted.
                    this@AlbumDetailViewModel2.favoriteInProgressState.value = false
                }
            }
        }
    }

    fun emitDownloadEvent() {
        val value = this.albumLiveData.value
        if (value != null) {
            downloadEvent.value = Event(value)
        }
    }

    /**
     * Lets callers build the view model for an album chosen at runtime.
     */
    interface AlbumDetailViewModelFactory {
        fun createViewModel(itemAlbum: ItemAlbum.Cloud): AlbumDetailViewModel2
    }
}
