package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import jp.alvono.recmusic.data.api.ApiErrorHandler
import app.usecase.FavoriteUseCase

@StabilityInferred(parameters = 0)
class PrivatePlaylistViewModel(
    val favoriteUseCase: FavoriteUseCase,
    val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

    private val _addResult = EventFactory.create<Unit>()
    val addResult: MutableLiveData<Event<Unit>> = _addResult
    val _removeResult = EventFactory.create<Unit>()
    val removeResult: LiveData<Event<Unit>> = _removeResult

    /**
     * The private playlist screen's remove button posts the request (as PrivatePlaylistShowLambda
     * does); removeResult follows once RemoveFavoritePlaylistCoroutine has removed it.
     */
    fun removeFavorite() {
        _addResult.value = Event(Unit)
    }

}
