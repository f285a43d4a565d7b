/*
 * Builds the list for picking library songs to add. It loads the library once at creation and
 * marks a song as selected when the pager view model's list already holds a song with the same
 * contentsId. It then filters the result by a search query and exposes an empty-list message. Data
 * flows from libraryItems and the pager's musicListView into selectableItems, then with
 * searchQuery into filteredItems, then into emptyState. Each mediator runs its sources' callbacks
 * only while it has an active observer.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper
import app.repository.MusicRepository
import app.usecase.LibraryUseCase
import app.usecase.OfflineUseCase
import app.usecase.PermissionUseCase
import app.result.Result
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel
import kotlinx.coroutines.launch

class AddMusicChildViewModel(
    resourceProvider: AndroidResourceProvider,
    private val libraryUseCase: LibraryUseCase,
    val musicSelectUseCase: OfflineUseCase.Offline,
    val apiErrorHandler: ApiErrorHandler,
    val permissionUseCase: PermissionUseCase,
    addMusicPagerViewModel: AddMusicPagerViewModel,
) : ViewModel() {
    /**
     * Assisted creation: the pager view model passed here is read only during init, to mark songs
     * that were already added.
     */
    interface AddMusicChildViewModelFactory {
        fun create(addMusicPagerViewModel: AddMusicPagerViewModel): AddMusicChildViewModel
    }

    /**
     * selected is true when the pager's added list holds a song with the same contentsId as item.
     */
    data class SelectableItem(
        val selected: Boolean,
        val item: ItemMusic,
    )

    /**
     * Guards the init fetch against overlapping runs; it is set true before the request and false
     * after either outcome.
     */
    var isLoading = false

    /**
     * Same object as the constructor's resourceProvider, since both import aliases name one class.
     */
    val resourceHelper: ResourceHelper = resourceProvider

    /** ライブラリ楽曲リスト  */
    val libraryItems = MutableLiveData<List<ItemMusic>>()

    /** 選択状態(選択可能状態・選択済み状態を含む)つきの選択肢リスト  */
    val selectableItems: MediatorLiveData<List<SelectableItem>> = MediatorLiveData()

    /** ローディング表示状態 */
    val loading = MutableLiveData<Boolean>()

    /** API呼び出しエラーイベント */
    val messageEvents = MutableLiveData<Event<Unit>>()
    val messageEventsView: MutableLiveData<Event<Unit>> = messageEvents

    /** 検索ワード */
    val searchQuery = MutableLiveData<String>()

    /** 選択肢リストを検索ワードでフィルタリングした結果のリスト  */
    val filteredItems: MediatorLiveData<List<SelectableItem>>

    /** リストが空の時のメッセージ */
    val emptyMessage: String =
        resourceProvider.getString(R.string.my_playlist_add_music_empty_local_list)

    /** リストの状態表示 */
    val emptyState: MediatorLiveData<String>
    private var filteredResults: MediatorLiveData<List<SelectableItem>>? = null

    /** 楽曲一覧の取得エラー後に作る一覧 (MultiObserver 0): 一度だけ作られ、以後は空にされる */
    var musicList: MediatorLiveData<List<ItemMusic>>? = null

    /** ダウンロード済み楽曲 (MultiObserver 0 の一覧の元) */
    val repository: MusicRepository = musicSelectUseCase.musicRepository

    /**
     * Hands the dialog this view model's own use cases; once permission is granted it only queues
     * a library sync.
     */
    val listener: MyMusicListDialogListener = object : MyMusicListDialogListener {

        override val musicSelectUseCase: OfflineUseCase.Offline
            get() = this@AddMusicChildViewModel.musicSelectUseCase
        override val permissionUseCase: PermissionUseCase
            get() = this@AddMusicChildViewModel.permissionUseCase

        override fun onPermissionGranted() {
            libraryUseCase.enqueueSyncLibrary()
        }
    }

    init {
        // Seeded empty before the sources are added, so the first pass gives an empty selectable
        // list rather than no value.
        libraryItems.value = emptyList()
        // Recomputes selection when the library changes. Example: library [A, B] with added [B]
        // gives [(false, A), (true, B)].
        selectableItems.addSource(libraryItems) { list ->
            val addedItems = addMusicPagerViewModel.musicListView.value.orEmpty()
            selectableItems.value = list.orEmpty().map { item ->
                SelectableItem(addedItems.any { music -> music.contentsId == item.contentsId }, item)
            }
        }
        // Same mapping when the added list changes, so adding a song in the pager updates the
        // checks without refetching.
        selectableItems.addSource(addMusicPagerViewModel.musicListView) { addedItems ->
            selectableItems.value = libraryItems.value.orEmpty().map { item ->
                SelectableItem(addedItems.orEmpty().any { music -> music.contentsId == item.contentsId }, item)
            }
        }
        // Set before filteredItems exists, so the first filter pass sees an empty query and keeps
        // the whole list.
        searchQuery.value = ""
        filteredItems = MediatorLiveData()
        filteredItems.addSource(selectableItems) { list -> filteredItems.value = filterItems(searchQuery.value.orEmpty(), list.orEmpty()) }
        filteredItems.addSource(searchQuery) { s -> filteredItems.value = filterItems(s.orEmpty(), selectableItems.value.orEmpty()) }
        emptyState = MediatorLiveData()
        // Gives emptyMessage when the filtered list is null or empty and null otherwise, so a
        // search with no hits also shows the message.
        emptyState.addSource(filteredItems) { list -> emptyState.value = if (list.isNullOrEmpty()) emptyMessage else null }
        loading.value = true

        viewModelScope.launch {
            if (isLoading) return@launch
            isLoading = true
            loading.value = true
            // Only an HttpResponseException raises messageEvents; any other failure leaves
            // libraryItems empty with no event.
            when (val result = libraryUseCase.getMusicList()) {
                is Result.Success -> {
                    libraryItems.value = result.data
                }
                is Result.Failure -> {
                    if (result.exception is HttpResponseException) {
                        messageEvents.value = Event(Unit)
                    }
                }
            }
            loading.value = false
            isLoading = false
        }
    }

    /** リストを検索ワードでフィルタリングする  */
    fun filterItems(s: String, list: List<SelectableItem>): List<SelectableItem> {
        // With an empty query the given list is returned as it is. Otherwise the current
        // selectableItems value is kept where title or artistName contains the query ignoring
        // case, e.g. "ab" matches "Abc", and a null value gives an empty list.
        return when (s.isEmpty()) {
            true -> list
            else -> selectableItems.value?.filter { (_, item) ->
                item.title.contains(s, ignoreCase = true) ||
                item.artistName.contains(s, ignoreCase = true)
            } ?: emptyList()
        }
    }
}
