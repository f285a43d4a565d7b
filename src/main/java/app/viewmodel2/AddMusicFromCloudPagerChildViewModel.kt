/*
 * Loads the user's cloud music list once, when the view model is created, and exposes it as rows
 * for one pager page. The loaded list goes into cloudItems. mergedCloudItems rebuilds its rows
 * whenever that list changes and also whenever the parent pager's musicCount changes. title
 * follows the rows and shows the empty-list message only when there are no rows.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProvider
import app.usecase.LibraryUseCase

class AddMusicFromCloudPagerChildViewModel(
    resourceProvider: AndroidResourceProvider,
    val libraryUseCase: LibraryUseCase,
    val apiErrorHandler: ApiErrorHandler,
    val addMusicPagerViewModel: AddMusicPagerViewModel
) : ViewModel() {

    inner class SelectableMusic(
        val selected: Boolean,
        itemMusic: ItemMusic.Cloud
    ) {
        /**
         * Held as the wider ItemMusic type, although a row is only ever built from an
         * ItemMusic.Cloud.
         */
        val itemMusic: ItemMusic = itemMusic
    }

    val repository: ResourceProvider = resourceProvider

    /**
     * Starting from an empty list means the rows are built once before loading finishes, so title
     * shows the empty message until the real list arrives.
     */
    val cloudItems = MutableLiveData<List<ItemMusic.Cloud>>().apply {
        value = emptyList()
    }

    val mergedCloudItems = MediatorLiveData<List<SelectableMusic>>().apply {
        // The rows are emitted as SelectableMusic, marked with whether the add-music selection
        // holds them (app.ui2.SwitchObserver case 9).
        val toSelectable = app.ui2.SwitchObserver<List<ItemMusic.Cloud>>(9, this, this@AddMusicFromCloudPagerChildViewModel)
        addSource(cloudItems, fun(const:List<ItemMusic.Cloud>): Unit {
            toSelectable.onChanged(const)
        })
        addSource(addMusicPagerViewModel.musicCount, fun(const:Int): Unit {
            // Rebuilds the rows from the current list so their selection marks follow the parent's
            // count; nothing is emitted while cloudItems has no value.
            cloudItems.value?.let(toSelectable::onChanged)
        })
    }
    val loading = MutableLiveData<Boolean>()
    val query = MutableLiveData<String>().apply {
        value = ""
    }
    val emptyCloudMessage: String =
        resourceProvider.getString(R.string.my_playlist_add_music_empty_cloud_list)

    val title = MediatorLiveData<String>().apply {
        addSource(mergedCloudItems, fun(const:List<SelectableMusic>) {
            // For example, zero rows gives emptyCloudMessage, and one or more rows gives an empty
            // title.
            value = if (const.isEmpty()) emptyCloudMessage else ""
        })
    }

    var loadJob: Job? = null

    init {
        loadJob = viewModelScope.launch {
            // The fetched list reaches mergedCloudItems and then title through cloudItems.
            cloudItems.postValue(libraryUseCase.cloudMusics(null))
        }
    }

    interface Factory {
        fun create(addMusicPagerViewModel: AddMusicPagerViewModel): AddMusicFromCloudPagerChildViewModel
    }
}
