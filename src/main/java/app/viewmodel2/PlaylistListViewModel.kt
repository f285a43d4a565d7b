/*
 * Loads one of four playlist lists into LiveData, picked by listType in loadPlaylists. init starts
 * the first load, so a view model returned by Factory.create is already loading. Each later call
 * to loadPlaylists launches another coroutine in viewModelScope and does not cancel the earlier
 * ones.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.usecase.PlaylistUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist
import kotlinx.coroutines.launch

/**
 * プレイリスト一覧画面の ViewModel。listType で取得する一覧を選ぶ
 * (1 はおすすめアーティスト: HomeFragment が開く)。
 * Each fetch sets mutablePlaylists, clears mutableLoading and, after an API error was shown,
 * sends mutableEvent.
 */
class PlaylistListViewModel @AssistedInject constructor(
    val playlistUseCase: PlaylistUseCase,
    val apiErrorHandler: ApiErrorHandler,
    @Assisted val listType: Int
) : ViewModel() {

    /**
     * The mutable source is public; playlists is the same object, typed read-only.
     */
    val mutablePlaylists = MutableLiveData<List<ItemPlaylist>>()
    val playlists: LiveData<List<ItemPlaylist>> = mutablePlaylists

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableEvent = MutableLiveData<Event<Unit>>()
    val event: LiveData<Event<Unit>> = mutableEvent

    init {
        loadPlaylists()
    }

    fun loadPlaylists() {
        // loading is set before the launch, so it already reads true when loadPlaylists returns.
        mutableLoading.value = true
        viewModelScope.launch {
            // A listType outside 0 to 3, for example 4, throws IllegalArgumentException inside the
            // launched coroutine, not from loadPlaylists itself.
            when (listType) {
                // The also block assigns viewModel before the object is invoked.
                0 -> FetchRecommendPlaylistContinuation().also { it.viewModel = this@PlaylistListViewModel }()
                1 -> fetchRecommendArtistPlaylistList()
                2 -> FetchThemePlaylistListCoroutine(this@PlaylistListViewModel).run()
                3 -> fetchTowerRecordsPlaylists()
                else -> throw IllegalArgumentException("Unknown list type $listType")
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(listType: Int): PlaylistListViewModel
    }
}
