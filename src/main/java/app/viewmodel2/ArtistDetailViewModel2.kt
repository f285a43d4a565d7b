/*
 * Shows an artist page: the passed-in ArtistDetail is published at once, then replaced by the full
 * detail fetched by artistId. Each section mediator listens to artistDetail and publishes a
 * (count, list) pair, or a plain list for new releases. Where an offset field exists, the mediator
 * records the section size in it. Loading state wraps the fetch, and HTTP failures go to
 * apiErrorHandler. loadArtistDetail later starts a favourite update on the shown detail.
 */
package app.viewmodel2

import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.common.EventFactory
import logging.Logger
import app.usecase.RepositoryPair
import app.usecase.FavoriteUseCase
import app.usecase.InAppReviewUseCase
import app.result.Result
import app.ui2.SwitchObserver
import app.common.SchemeTransitionList
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.SchemeTransition
import kotlinx.coroutines.launch

class ArtistDetailViewModel2(
    val artistUseCase: RepositoryPair,
    val favoriteUseCase: FavoriteUseCase,
    val inAppReviewUseCase: InAppReviewUseCase,
    val apiErrorHandler: ApiErrorHandler,
    val initData: ArtistDetail,
    _schemeTransitionList: List<SchemeTransition>
) : ViewModel() {
    /**
     * Assisted creation with the initial detail and the scheme transitions handed to the
     * SchemeTransitionList delegate.
     */
    interface ArtistDetailViewModelFactory {
        fun create(
            initData: ArtistDetail,
            schemeTransitionList: List<SchemeTransition>
        ): ArtistDetailViewModel2
    }

    var schemeTransitionList by SchemeTransitionList(_schemeTransitionList)

    /** アーティスト詳細データ */
    val artistDetail = MutableLiveData<ArtistDetail>()
    val artistDetailView: MutableLiveData<ArtistDetail> = artistDetail

    /**
     * The Int is the list's size, e.g. 3 artists give (3, list).
     */
    val artistCloudItems: MediatorLiveData<Pair<Int, List<ItemArtist.Cloud>>>

    /** アーティスト詳細のアルバム一覧 */
    val albumCloudItems: MediatorLiveData<Pair<Int, List<ItemAlbum.Cloud>>>
    /**
     * Stays -1 until a detail arrives, then holds the album count as a Long, e.g. 20 albums give
     * 20.
     */
    var albumCloudOffset = -1L

    /** アーティスト詳細の楽曲一覧 */
    val musicCloudItems: MediatorLiveData<Pair<Int, List<ItemMusic.Cloud>>>
    /**
     * Same rule as albumCloudOffset, for songs.
     */
    var musicCloudOffset = -1L

    /** アーティスト詳細のアルバムリスト */
    val albumCloudList: MediatorLiveData<List<ItemAlbum.Cloud>>

    /** アーティスト詳細のプレイリスト一覧 */
    val playlistItems: MediatorLiveData<Pair<Int, List<ItemPlaylist.Playlist>>>

    /** アーティスト詳細のビデオ一覧 */
    val videoCloudItems: MediatorLiveData<Pair<Int, List<ItemVideo.Cloud>>>

    /**
     * Same rule, for videos.
     */
    var videoCloudOffset = -1L
    val playlistSearchItems:
            MediatorLiveData<Pair<Int, List<ItemPlaylist.Playlist>>>

    var playlistSearchOffset = -1L

    /** ユーザープレイリスト */
    val userPlaylistItems: MediatorLiveData<Pair<Int, List<ItemPlaylist.User>>>

    /** ユーザープレイリストオフセット保持用 */
    var userPlaylistOffset = -1L

    /** 表示系 ローディング表示フラグ */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Alias of isLoading; loadArtistDetail reads this one to refuse overlapping work.
     */
    val isLoadingView: MutableLiveData<Boolean> = isLoading

    /** アーティスト詳細取得エラー発生通知イベント */
    val artistError: MutableLiveData<Event<ArtistDetail>>
    val artistErrorView: MutableLiveData<Event<ArtistDetail>>

    /** アプリ内レビュー表示の発火イベント */
    val reviewEvents: MutableLiveData<Event<Unit>>
    val reviewEventsView: MutableLiveData<Event<Unit>>

    val favoriteEvents: MutableLiveData<Event<Unit>>
    val favoriteEventsView: MutableLiveData<Event<Unit>>

    init {
        // Each mediator recomputes on every artistDetail value, so both the initial data and the
        // fetched data fill the sections.
        artistCloudItems = MediatorLiveData<Pair<Int, List<ItemArtist.Cloud>>>().apply {
            addSource(artistDetailView) { detail ->
                value = detail.artists.size to detail.artists
            }
        }
        albumCloudItems = MediatorLiveData<Pair<Int, List<ItemAlbum.Cloud>>>().apply {
            addSource(artistDetailView) { detail ->
                albumCloudOffset = detail.albums.size.toLong()
                value = detail.albums.size to detail.albums
            }
        }
        musicCloudItems = MediatorLiveData<Pair<Int, List<ItemMusic.Cloud>>>().apply {
            addSource(artistDetailView) { detail ->
                musicCloudOffset = detail.musics.size.toLong()
                value = detail.musics.size to detail.musics
            }
        }
        // Holds newReleases, not the albums list used by albumCloudItems.
        albumCloudList = MediatorLiveData<List<ItemAlbum.Cloud>>().apply {
            addSource(artistDetailView) { detail ->
                value = detail.newReleases
            }
        }

        playlistItems = MediatorLiveData<Pair<Int, List<ItemPlaylist.Playlist>>>().apply {
            addSource(artistDetailView) { detail ->
                value = detail.playlists.size to detail.playlists
            }
        }
        videoCloudItems = MediatorLiveData<Pair<Int, List<ItemVideo.Cloud>>>().apply {
            addSource(artistDetailView) { detail ->
                videoCloudOffset = detail.videos.size.toLong()
                value = detail.videos.size to detail.videos
            }
        }

        // The related playlists section: their count, first page and next id (SwitchObserver case 10).
        playlistSearchItems = MediatorLiveData<Pair<Int, List<ItemPlaylist.Playlist>>>().apply {
            addSource(artistDetailView, SwitchObserver(10, this@ArtistDetailViewModel2, this))
        }

        // userPlaylistOffset follows the count of related user playlists in the same way.
        userPlaylistItems = MediatorLiveData<Pair<Int, List<ItemPlaylist.User>>>().apply {
            addSource(artistDetailView) { detail ->
                userPlaylistOffset = detail.relatedUserPlaylists.size.toLong()
                value = detail.relatedUserPlaylists.size to detail.relatedUserPlaylists
            }
        }

        // These event fields have no initializer, so init must assign them before the constructor
        // returns.
        artistError = EventFactory.create()
        artistErrorView = artistError

        reviewEvents = EventFactory.create()
        reviewEventsView = reviewEvents

        // Published before the fetch so the sections show the initial data while the request runs;
        // the mediators then see a second value.
        artistDetailView.value = initData
        isLoadingView.value = true
        viewModelScope.launch {
            // On failure artistDetail keeps initData; only an HttpResponseException reaches the
            // error handler, with its errorCode.
            when (val result = artistUseCase.repository.getArtistDetail(initData.itemArtist.artistId)) {
                is Result.Success -> artistDetail.value = result.data
                is Result.Failure -> (result.exception as? HttpResponseException)?.let { error ->
                    apiErrorHandler.requestShowApiError(error.errorCode)
                }
            }
            // Cleared after either outcome, which also reopens loadArtistDetail.
            isLoading.value = false
        }

        favoriteEvents = EventFactory.create()
        favoriteEventsView = favoriteEvents

    }

    /**
     * Runs the favourite update on the shown detail. It does nothing when no detail is set or when
     * loading is true, including during the initial fetch.
     */
    fun loadArtistDetail() {
        val detail = artistDetail.value ?: return
        if (isLoadingView.value == true) return
        isLoading.value = true
        // The page's favourite buttons: the favourite flips through the backend (FavoriteArtistUpdate clears the loading).
        viewModelScope.launch { FavoriteArtistUpdate(detail) }
    }

    /**
     * Runs in viewModelScope, so the request is cancelled if the view model is cleared first.
     */
    fun launchAppReview(activity: Activity) {
        viewModelScope.launch {
            inAppReviewUseCase.requestAppReview(activity)
        }
    }

    override fun onCleared() {
        // Logs the instance's hash code to the crash log so separate instances can be told apart.
        Logger.CrashLogger.log("${hashCode()} ArtistDetailViewModel onCleared")
        super.onCleared()
    }

    companion object
}
