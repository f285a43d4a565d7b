/*
 * Removes one user playlist by saving the library's playlist order without it, on the IO
 * dispatcher. The outcome goes out through loadingEvent: true after a successful save, which also
 * refreshes the playlist widget, and false on failure, with any HTTP error code passed to
 * apiErrorHandler.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.result.Result
import app.usecase.LibraryUseCase
import app.usecase.MyPlaylistSortBlock
import app.usecase.WidgetUseCase
import app.common.EventFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistDeleteViewModel @AssistedInject constructor(
    val libraryUseCase: LibraryUseCase,
    val widgetUseCase: WidgetUseCase,
    val apiErrorHandler: ApiErrorHandler,
    @Assisted val itemPlaylist: ItemPlaylist.User
) : ViewModel() {

    val resultEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val result: LiveData<Event<Unit>> = resultEvent
    val loadingEvent: MutableLiveData<Event<Boolean>> = EventFactory.create()
    val loading: LiveData<Event<Boolean>> = loadingEvent

    suspend fun removeItemFromPlaylist(itemList: List<ItemMyPlaylist.Library>) {
        // The entry is matched by myPlaylistId against the given playlist's playlistId.
        val deleteItem = itemList.find { item -> item.myPlaylistId == itemPlaylist.playlistId }
            ?: run {
                // When no entry matches, nothing is saved and loadingEvent gets Event(true), the
                // same value a success posts.
                loadingEvent.value = Event(true)
                return
            }
        // Deleting is done by saving the remaining playlists in their order; the removed one is
        // not in the list.
        // On the IO dispatcher, as the order's save does: the sort stores the server's list in the database.
        val apiResult = withContext(Dispatchers.IO) { MyPlaylistSortBlock(libraryUseCase, itemList.toMutableList().apply { remove(deleteItem) }.toList(), true)() }
        when(apiResult){
            is Result.Success -> {
                // The widget is refreshed only after the server accepted the new order.
                widgetUseCase.updateMyPlaylist()
                loadingEvent.value = Event(true)
            }
            is Result.Failure -> {
                loadingEvent.value = Event(false)
                (apiResult.exception as? HttpResponseException)?.let { e ->
                    apiErrorHandler.requestShowApiError(e.errorCode)
                }
            }
        }
    }

    /**
     * The factory creates each instance for a given playlist, while the other constructor
     * arguments are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(itemPlaylist: ItemPlaylist.User): PlaylistDeleteViewModel
    }
}
