/*
 * Holds display state for a user playlist detail screen, seeded from an initial playlist and an
 * image URL. playlistDetail is the source for imageUrl, trackCount and title, and subtitle is in
 * turn derived from title. Each mediator computes only while it has an active observer. The
 * loading, error and saved fields are Event LiveData built by EventFactory.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import app.repository.ResourceProviderImpl as ResourceHelper
import app.usecase.LibraryUseCase
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.MyPlaylistDetail

class MyPlaylistDetailViewModel4(
    val repository: ResourceHelper,
    val libraryUseCase: LibraryUseCase,
    initImageUrl: String,
    initData: MyPlaylistDetail.Default,
) : ViewModel() {

    /**
     * Callers supply the image path and the initial detail; the other constructor arguments are
     * not part of this contract.
     */
    interface MyPlaylistDetailViewModelAssistedFactory {
        fun create(
            imagePath: String,
            initData: MyPlaylistDetail.Default
        ): MyPlaylistDetailViewModel4
    }

    private val mutablePlaylistDetail = MutableLiveData(initData)
    val playlistDetail: LiveData<MyPlaylistDetail.Default> = mutablePlaylistDetail

    val imageUrl = MediatorLiveData<String>().apply {
        addSource(playlistDetail) { detail ->
            value = initImageUrl
        }
    }

    /**
     * Recomputed from the list size on each playlistDetail change while it is observed; for
     * example, three musics yield 3.
     */
    val trackCount: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(playlistDetail) { detail ->
            value = detail.musics.size
        }
    }

    val title = MediatorLiveData<String>().apply {
        addSource(playlistDetail) {
            value = initData.playlistName
        }
    }

    /**
     * タイトルが変更された時に呼び出される.
     */
    val subtitle = MediatorLiveData<String>().apply {
        // Sets the localized label from string resources each time title emits, whatever the title
        // text is.
        addSource(title) {
            value = repository.getString(R.string.top_item_my_playlist)
        }
    }

    val loading: MutableLiveData<Event<Unit>> = EventFactory.createEventLiveData()

    val error: MutableLiveData<Event<Unit>> = EventFactory.createEventLiveData()

    val saved: MutableLiveData<Event<Unit>> = EventFactory.createEventLiveData()

    init {
        EventFactory.createEventLiveData<Event<Unit>>()
        // Gives imageUrl a value right away, before any observer activates the mediator source.
        imageUrl.value = initImageUrl
    }

}
