/*
 * Shows one cloud artist and lets the user toggle whether it is a favourite. The artist is held in
 * a mediator seeded from the assisted argument. On creation, ArtistFavoriteStatusFetch is launched
 * for that artist, and artistDetail derives a Boolean from the artist through LiveDataObserver.
 * toggleFavorite uses the loading flag to stop a second update from starting while one is running.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.repository.LiveDataObserver
import app.usecase.FavoriteUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemArtist
import kotlinx.coroutines.launch

class ArtistDetailViewModel
@AssistedInject
constructor(
    @Assisted itemArtist: ItemArtist.Cloud,
    val favoriteUseCase: FavoriteUseCase,
    val apiErrorHandler: ApiErrorHandler,
) : ViewModel() {

  @AssistedFactory
  interface Factory {
    fun create(itemArtist: ItemArtist.Cloud): ArtistDetailViewModel
  }

  val isLoadingMutable = MutableLiveData<Boolean>()
  // This is the same object as isLoadingMutable, so writes through either name are seen by both.
  val isLoading = isLoadingMutable

  // The value is set inside apply, so the init block below always finds a non-null artist.
  val artistMutable = MediatorLiveData<ItemArtist.Cloud>().apply { value = itemArtist }

  val artistLive = artistMutable

  val favoriteUseCaseFlowMutable = EventFactory.create<Pair<Boolean, ItemArtist.Cloud>>()

  val favoriteFlow = favoriteUseCaseFlowMutable

  init {
    artistLive.value?.let { artist ->
      viewModelScope.launch { ArtistFavoriteStatusFetch(this@ArtistDetailViewModel, artist) }
    }
  }

  val actionFlowMutable = EventFactory.create<ItemArtist.Cloud>()
  val actionLive = actionFlowMutable

  // The artist's favourite flag (LiveDataObserver kind 8). Declared after init, so this mediator
  // does not exist while the favorite fetch is being launched.
  @Suppress("UNCHECKED_CAST")
  val artistDetail =
      MediatorLiveData<Boolean>().apply { addSource(artistLive, LiveDataObserver(this as MediatorLiveData<Any?>, 8)) }

  // The update is skipped when no artist is set or one is already in flight. isLoading starts as
  // null, and null == true is false, so the first call goes through.
  fun toggleFavorite() {
    val data = artistMutable.value ?: return
    if (isLoading.value == true) return
    // The flag is set before launching, so a second call made before the coroutine runs returns
    // early.
    isLoadingMutable.value = true
    viewModelScope.launch { updateFavoriteArtist(data) }
  }
}
