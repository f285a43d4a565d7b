/*
 * Loads the user's favourite tracks once, when the view model is created, and feeds them into a
 * chain of MediatorLiveData objects. The loaded list and the pager's music list together build the
 * selectable items. Those items and the search query build the filtered list. The filtered list in
 * turn drives the empty-list message. isLoadingLive is true from construction until the fetch
 * ends, and only HTTP failures are passed to the API error handler.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.observer.SwitchObserver
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProvider
import app.result.Result
import app.ui2.LiveDataDispatchObserver
import app.ui2.SwitchObserver2
import app.ui2.SwitchObserver4
import app.ui2.SwitchingObserver
import app.usecase.FavoriteUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddMusicSearchViewModel
@AssistedInject
constructor(
    resourceProvider: AndroidResourceProvider,
    favoriteUseCase: FavoriteUseCase,
    apiErrorHandler: ApiErrorHandler,
    @Assisted addMusicPagerViewModel: AddMusicPagerViewModel,
) : ViewModel() {
  // The pager view model is the one dependency supplied at creation time; Dagger injects the other
  // three.
  @AssistedFactory
  interface Factory {
    fun create(addMusicPager: AddMusicPagerViewModel): AddMusicSearchViewModel
  }

  val resources: ResourceProvider = resourceProvider
  val favoriteRepository: FavoriteUseCase = favoriteUseCase
  val apiErrorHandler: ApiErrorHandler = apiErrorHandler
  val addMusicPager: AddMusicPagerViewModel = addMusicPagerViewModel

  // Starts as an empty list, so the selectable-items mediator sees a value before the fetch
  // completes.
  val musicListMutable = MutableLiveData<List<ItemMusic.Cloud>>().apply { value = emptyList() }
  val selectableItemsMutable =
      MediatorLiveData<List<SelectableMusicItem>>().apply {
        // selectableItemsMutable is recomputed whenever the fetched list changes or the pager's
        // musicListView emits.
        addSource(musicListMutable, SwitchObserver4(7, this, this@AddMusicSearchViewModel))
        addSource(addMusicPagerViewModel.musicListView, LiveDataDispatchObserver(11, this, this@AddMusicSearchViewModel))
      }

  val isLoadingLive = MutableLiveData<Boolean>()

  val isLoading: LiveData<Boolean>
    get() = isLoadingLive

  // Starts empty, so filterItems passes the selectable list through unchanged until the user
  // types.
  val searchQueryMutable = MutableLiveData<String>().apply { value = "" }

  val filteredItemsMutable =
      MediatorLiveData<List<SelectableMusicItem>>().apply {
        // The filtered list is refreshed when either the selectable items or the query change.
        addSource(selectableItemsMutable, SwitchObserver(9, this@AddMusicSearchViewModel, this))
        addSource(searchQueryMutable, SwitchingObserver(4, this, this@AddMusicSearchViewModel))
      }

  val emptyMessageMutable =
      MediatorLiveData<String>().apply {
        addSource(filteredItemsMutable, SwitchObserver2(5, this@AddMusicSearchViewModel, this))
      }

  val emptyMessage: LiveData<String>
    get() = emptyMessageMutable

  val emptyListMessage: String =
      resources.getString(R.string.my_playlist_add_music_empty_favorite_list)

  init {
    // Set before the coroutine starts, so observers see loading from the moment of construction.
    isLoadingLive.value = true
    viewModelScope.launch {
      // Only the fetch runs on the IO dispatcher; the code after it resumes on viewModelScope's
      // main dispatcher, so setting .value later is allowed.
      val fetchResult = withContext(Dispatchers.IO) { favoriteRepository.fetchMusicList() }

      if (fetchResult is Result.Success) {
        musicListMutable.postValue(fetchResult.data)
      } else if (fetchResult is Result.Failure) {
        val exception = fetchResult.exception
        if (exception is HttpResponseException) {
          apiErrorHandler.requestShowApiError(exception.errorCode)
        }
      }

      isLoadingLive.value = false
    }
  }

  // Pairs one cloud track with its selected flag; the track is exposed through the wider ItemMusic
  // type.
  public class SelectableMusicItem(val selected: Boolean, itemMusic: ItemMusic.Cloud) {
    val music: ItemMusic = itemMusic
  }

  // An empty query keeps the given list; otherwise all items are matched by title or artist name.
  fun filterItems(
      query: String,
      list: List<SelectableMusicItem>,
  ): List<SelectableMusicItem> {
    if (query.isEmpty()) {
      return list
    }

    // For a non-empty query, the match runs over selectableItemsMutable's current value, not over
    // the list argument, and a null value gives an empty result.
    val selectableMusicItems = selectableItemsMutable.value ?: return emptyList()

    return selectableMusicItems.filter {
      // Example: the query "rock" matches the title "Rock Song" or the artist "ROCKERS", because
      // case is ignored.
      val matchesTitle = it.music.title.contains(query, ignoreCase = true)
      val matchesArtistName = it.music.artistName.contains(query, ignoreCase = true)
      matchesTitle or matchesArtistName
    }
  }

  var hasLoaded: Boolean = false
}
