/*
 * A single Observer class whose integer kind picks one of nineteen numbered bodies or a fallback,
 * and casts owner, extra and the emitted value to the types that body expects. Some bodies update
 * a flag on one visible video row, one rebuilds an offline album's track list, some restart a
 * search, and the rest compute a value into a MediatorLiveData from view model state. A kind
 * paired with the wrong owner or extra fails with a ClassCastException only when a value arrives,
 * not when the observer is built. Two bodies launch coroutines in viewModelScope, so their result
 * is set later, or not at all if that scope is cancelled first.
 */
package app.ui2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.livedata.observeEvent
import app.dialog.PlaylistActions
import app.net.StringUtils
import app.repository.ResourceProviderImpl as ResourceHelper
import app.ui.list.MusicListAdapter
import app.ui.list.VideoListAdapter
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.AddMusicFromCloudPagerChildViewModel
import app.viewmodel2.AlbumDetailViewModel3
import app.viewmodel2.ArtistDetailViewModel2
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.LocalMusicViewModel
import app.viewmodel2.MyPlaylistDetailViewModel4
import app.viewmodel2.OfflineItemArtistComparator2
import app.viewmodel2.OfflineMusicViewModel
import app.viewmodel2.OfflinePagerViewModel
import app.viewmodel2.PagerChildAlbumListViewModel
import app.viewmodel2.PagerChildPlaylistViewModel
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.FileInfo
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.OfflineFilter
import jp.alvono.recmusic.model.OfflineItem
import jp.alvono.recmusic.model.sortedBy
import jp.alvono.recmusic.model.toDefault
import jp.alvono.recmusic.ui.viewmodel.FavoriteAlbumViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import app.result.Result
import app.ui2.MusicTrackIdSupplier as CloudMusicViewModelFactoryProvider
import app.ui2.OfflineAlbumTrackPlayHandler as CloudMusicClickLambda1
import app.ui2.PlayOfflineAlbumAction as CloudMusicShareAction
import app.ui2.MusicAnalyticsCallback as MusicAnalyticsCallback1
import app.ui2.LocalMediaIdProvider2 as LocalMusicViewModelFactoryProvider
import app.ui2.LocalMusicViewModelProvider as LocalMusicViewModelExtrasProvider
import app.ui2.OfflineAlbumTrackPlayHandler as LocalAlbumAddAction

// Shared observer: kind selects the body, owner and extra hold the values it works on.
class SwitchObserver<T>(
    val kind: Int,
    val owner: Any,
    val extra: Any
) : Observer<T> {
    /**
     * Generic casts such as MediatorLiveData<List<ItemFavorite>> are checked only against the raw
     * class at runtime, so a wrong element type goes unnoticed here and fails later, wherever the
     * elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        // A kind outside 0 to 18 is not ignored: it runs the else body, which casts owner to
        // MediatorLiveData and extra to PagerChildPlaylistViewModel.
        when (kind) {
            0 -> {
                val self = owner as AbstractCtxBottomSheet
                val dialog = extra as AbstractCtxBottomSheet
                // A null playlist does nothing. Otherwise the playlist actions open on the dialog
                // first, and only then is the owning sheet dismissed.
                val targetPlaylist = value as MyPlaylistDetail.Mixed?
                if (targetPlaylist != null) {
                    PlaylistActions.open(dialog, targetPlaylist.toDefault(false), false)
                    self.dismissSheet()
                }
            }
            // Finds the first video row whose track is viewModel.lastTrackId and marks it favorite
            // exactly when that row's cloud track id equals the emitted id. For example, with
            // lastTrackId 42, an emitted 42 gives true and an emitted 7 gives false. If the
            // adapter is not a VideoListAdapter, or no row matches, nothing changes.
            1 -> {
                val self = owner as ArtistDetailFragment
                val viewModel = extra as MainActivityForPlayerViewModel
                val trackId = value as Long?
                val firstTrackId = (self.binding.videoList.adapter as? VideoListAdapter)
                    ?.findFirstVideoByTrackId(viewModel.lastTrackId)
                if (firstTrackId is ListItem.VideoItem) {
                    firstTrackId.viewModel.isFavorite.value =
                        (firstTrackId.viewModel.itemVideoData.value as ItemVideo.Cloud?)?.trackId == trackId
                }
            }
            // Same favorite update as kind 1, but it reads the adapter from this fragment's
            // recyclerView.
            2 -> {
                val self = owner as VideoListFragment
                val viewModel = extra as MainActivityForPlayerViewModel
                val trackId = value as Long?
                val firstTrackId = (self.binding.recyclerView.adapter as? VideoListAdapter)
                    ?.findFirstVideoByTrackId(viewModel.lastTrackId)
                if (firstTrackId is ListItem.VideoItem) {
                    firstTrackId.viewModel.isFavorite.value =
                        (firstTrackId.viewModel.itemVideoData.value as ItemVideo.Cloud?)?.trackId == trackId
                }
            }
            // Same favorite update as kind 1, for this fragment's recyclerView.
            3 -> {
                val self = owner as MoreContentsFragment
                val viewModel = extra as MainActivityForPlayerViewModel
                val trackId = value as Long?
                val firstTrackId = (self.binding.recyclerView.adapter as? VideoListAdapter)
                    ?.findFirstVideoByTrackId(viewModel.lastTrackId)
                if (firstTrackId is ListItem.VideoItem) {
                    firstTrackId.viewModel.isFavorite.value =
                        (firstTrackId.viewModel.itemVideoData.value as ItemVideo.Cloud?)?.trackId == trackId
                }
            }
            // The list starts with one album header. Then, for each disc group, a disc header is
            // added only when the album has more than one disc, followed by that disc's tracks.
            // Two discs of 3 and 4 tracks give 1 + (1 + 3) + (1 + 4) = 10 items, and one disc of 5
            // tracks gives 6.
            4 -> {
                val self = owner as AlbumDetailOfflineFragment
                val viewModel = extra as AlbumDetailViewModel3
                val album = value as AlbumDetail.Offline
                val result = mutableListOf<ListItem>(
                    ListItem.HeaderOfflineAlbumMusicsItem(
                        self.viewLifecycleOwner,
                        album.trackCount,
                        viewModel
                    )
                )
                album.musicListGroupByDiscNoMap.forEach { (discNo, itemMusics) ->
                    if (album.musicListGroupByDiscNoMap.size > 1) {
                        result.add(ListItem.HeaderDiscNumberItem(discNo, itemMusics.size))
                    }
                    // This is decided once per disc: if any track on the disc has a different
                    // artist from the album, every cloud row on that disc shows its artist name.
                    // Local rows instead decide track by track.
                    val isDifferentArtist = itemMusics.any {
                        it.artistName != album.itemAlbum.artistName
                    }
                    result.addAll(
                        itemMusics.mapIndexed { index, item ->
                            when (item) {
                                is ItemMusic.Cloud -> {
                                    // Each cloud track gets its own view model, held in the
                                    // fragment's ViewModelStore. The lazy delegate creates it on
                                    // its first use just below, and the observers are tied to
                                    // viewLifecycleOwner so they stop when the view is destroyed.
                                    val itemMusicViewModel by ViewModelLazy2(
                                        ItemMusicViewModel2::class,
                                        CloudMusicViewModelFactoryProvider(item),
                                        ViewModelStoreProducer(FragmentProvider(self)),
                                        CloudMusicViewModelExtrasProvider(self, item)
                                    )
                                    itemMusicViewModel.navigateEvent.observeEvent(
                                        self.viewLifecycleOwner,
                                        CloudMusicClickLambda1(self, self)
                                    )
                                    itemMusicViewModel.shareEvent.observeEvent(
                                        self.viewLifecycleOwner,
                                        CloudMusicShareAction(self, self)
                                    )
                                    itemMusicViewModel.downloadErrorEvent.observeEvent(
                                        self.viewLifecycleOwner,
                                        MusicAnalyticsCallback1(self)
                                    )
                                    itemMusicViewModel.dialogEvent.observeEvent(
                                        self.viewLifecycleOwner,
                                        ActivityLaunchHandler(itemMusicViewModel, self)
                                    )
                                    // Cloud rows use the track's own trackNo as their track
                                    // number.
                                    ListItem.AlbumMusicItem(
                                        viewModel = itemMusicViewModel,
                                        trackNumber = item.trackNo,
                                        showArtistName = isDifferentArtist
                                    )
                                }
                                is ItemMusic.Local -> {
                                    val localMusicViewModel by ViewModelLazy2(
                                        LocalMusicViewModel::class,
                                        LocalMusicViewModelFactoryProvider(item),
                                        ViewModelStoreProducer(FragmentProvider(self)),
                                        LocalMusicViewModelExtrasProvider(self, item)
                                    )
                                    localMusicViewModel.navigate.observeEvent(
                                        self.viewLifecycleOwner,
                                        LocalAlbumAddAction(self, self)
                                    )
                                    localMusicViewModel.play.observeEvent(
                                        self.viewLifecycleOwner,
                                        PlayOfflineAlbumAction2(self, self)
                                    )
                                    // Local rows are numbered by their position within the disc,
                                    // so numbering restarts at 1 on each disc. Disc 2's first
                                    // local track shows 1 whatever its stored number is.
                                    ListItem.LocalAlbumMusicItem(
                                        viewModel = localMusicViewModel,
                                        trackNumber = index + 1,
                                        showArtistName = item.artistName != album.itemAlbum.artistName
                                    )
                                }
                            }
                        }
                    )
                }
                // The adapter receives a new ArrayList holding these items, not the MutableList
                // built above. The cast assumes the list's adapter is a MusicListAdapter.
                self.binding.list.let { (it.adapter as MusicListAdapter).submitContents(ArrayList(result)) }
            }
            5 -> {
                val self = owner as PlaybackHistoryVideoFragment2
                val viewModel = extra as MainActivityForPlayerViewModel
                // The emitted Boolean, null included, is copied onto the isDownloadable flag of
                // the row matching lastTrackId. Rows that are not video items are left unchanged.
                val isDownloadable = value as Boolean?
                (self.binding.fastScrollRecyclerView.adapter as? VideoListAdapter)
                    ?.findFirstVideoByTrackId(viewModel.lastTrackId)?.let {
                        if (it is ListItem.VideoItem) {
                            it.viewModel.isDownloadable.value = isDownloadable
                        }
                    }
            }
            // Kinds 6 to 8 share one pattern. A null or empty query is ignored. Otherwise
            // resetSearch runs first, then lastQuery is set to the new query and its previous
            // value is returned. When the query matches the previous one, only loading is set to
            // true and no search starts. So "abc" followed by "abc" searches only once.
            6 -> {
                val self = owner as SearchResultAlbumFragment
                val fragment = extra as SearchResultAlbumFragment
                (value as String?)?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    self.resetSearch()
                    if (it == fragment.albumViewModel.lastQuery.getAndSet(it)) {
                        fragment.albumViewModel.loading.value = true
                    } else {
                        fragment.albumViewModel.search(it, false)
                    }
                }
            }
            // Same query handling as kind 6, applied to artistViewModel.
            7 -> {
                val self = owner as SearchResultFragment2
                val fragment = extra as SearchResultFragment2
                (value as String?)?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    self.resetSearch()
                    if (it == fragment.artistViewModel.lastQuery.getAndSet(it)) {
                        fragment.artistViewModel.loading.value = true
                    } else {
                        fragment.artistViewModel.search(it, false)
                    }
                }
            }
            // Same query handling as kind 6, applied to tieupViewModel.
            8 -> {
                val self = owner as SearchResultTieupFragment
                val fragment = extra as SearchResultTieupFragment
                (value as String?)?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    self.resetSearch()
                    if (it == fragment.tieupViewModel.lastQuery.getAndSet(it)) {
                        fragment.tieupViewModel.loading.value = true
                    } else {
                        fragment.tieupViewModel.search(it, false)
                    }
                }
            }
            // Each added cloud track becomes a SelectableMusic, marked selected when the pager's
            // musicListView already holds a cloud track with the same trackId. Added ids [7, 9]
            // against a list holding cloud 9 give [false, true]. musicListView must already have a
            // value, because of the !!.
            9 -> {
                val resultMediatorLiveData = owner as MediatorLiveData<List<AddMusicFromCloudPagerChildViewModel.SelectableMusic>>
                val self = extra as AddMusicFromCloudPagerChildViewModel
                val addedCloudList = value as List<ItemMusic.Cloud>
                resultMediatorLiveData.value = addedCloudList.map { music ->
                    self.SelectableMusic(
                        selected = self.addMusicPagerViewModel.musicListView.value!!.any { it is ItemMusic.Cloud && it.trackId == music.trackId },
                        itemMusic = music
                    )
                }
            }
            10 -> {
                val self = owner as ArtistDetailViewModel2
                val viewModel = extra as MediatorLiveData<Pair<Int?, List<ItemPlaylist>>>
                val artistDetail = value as ArtistDetail
                // The next-page id is stored so a later playlist search can continue from it, and
                // the total count is published with this first page.
                self.playlistSearchOffset = artistDetail.relatedPlaylistsNextId
                viewModel.value = Pair(
                    artistDetail.relatedPlaylistsCount,
                    artistDetail.relatedPlaylists
                )
            }
            // With no sort order the result becomes null. Only cloud albums are kept, and
            // favoriteOrder is the index in the full emitted list, so skipped entries leave gaps:
            // [Cloud, Local, Cloud] gives orders 0 and 2. The album list must be non-null whenever
            // a sort order exists.
            11 -> {
                val result = owner as MediatorLiveData<List<ItemFavorite>>
                val favoriteAlbumViewModel = extra as FavoriteAlbumViewModel
                val albums = value as List<ItemAlbum>?
                val sortOrder = favoriteAlbumViewModel.sortOrderState.value
                result.value = sortOrder?. let {
                    albums!!.mapIndexedNotNull { index, item ->
                        if (item !is ItemAlbum.Cloud) return@mapIndexedNotNull null
                        ItemFavorite.Album(
                            itemAlbum = item,
                            titleSortKey = StringUtils.toSortKey(item.albumTitle, 1),
                            artistSortKey = StringUtils.toSortKey(item.artistName, 1),
                            favoriteOrder = index
                        )
                    }.sortedBy(it)
                }
            }
            12 -> {
                val self = owner as MyPlaylistDetailViewModel4
                val totalPlaylistDuration = extra as MediatorLiveData<Duration>
                val playlist = value as MyPlaylistDetail.Default
                // The sum runs in viewModelScope because a cloud track's play time is looked up
                // there, and the result is published only once, after every track is added. Local
                // 90000 ms plus cloud 120 s gives 3.5 minutes, and an empty playlist gives
                // Duration.ZERO.
                self.viewModelScope.launch {
                    playlist.musics.fold(Duration.ZERO) { acc, item ->
                        // A local track's duration is in ms; a cloud track's play time (seconds)
                        // comes from its file info, as PlaylistTotalDurationJob reads it.
                        when (item) {
                            is ItemMusic.Local -> item.duration.milliseconds
                            is ItemMusic.Cloud -> self.libraryUseCase.invokeMusicPlayTime(item.trackId).seconds
                        } + acc
                    }.run {
                        totalPlaylistDuration.value = this
                    }
                }
            }
            13 -> {
                val self = owner as ItemMusicViewModel2
                val result = extra as MediatorLiveData<Long>
                val file = value as FileInfo.Music
                // With no current track, the result is the file's normal data size. With a current
                // track, which must be a cloud track, a downloaded track reports its stored file
                // size. Otherwise the size for the current quality is fetched in the background.
                when (self.currentItemMusic.value) {
                    null -> result.value = file.dataSizeNormal
                    else -> (self.currentItemMusic.value as ItemMusic.Cloud).let { itemMusic ->
                        if (itemMusic.isDownloaded) result.value = itemMusic.downloadedFileSize
                        else {
                            val format = self.musicUseCase.getQuality()
                            self.viewModelScope.launch {
                                // A thrown exception or a non-Success result leaves the previous
                                // size in place; only a Success value is published.
                                runCatching {
                                    self.musicUseCase.fileInfoUseCase.invokeMusicFileSize(file.trackId, format)
                                }.onSuccess {
                                    if (it is Result.Success) result.value = it.value
                                }
                            }
                        }
                    }
                }
            }
            14 -> {
                val self = owner as PlaylistDetailViewModel3
                val isVisible = extra as MediatorLiveData<Boolean>
                (value as ItemPlaylist?)?.let {
                    // This only ever sets true, for a user playlist when the screen is not
                    // official. A null value or any other case leaves the current value as it is.
                    if (it is ItemPlaylist.User && !self.isOfficial)
                        isVisible.value = true
                }
            }
            15 -> {
                val self = owner as MainActivityForPlayerViewModel
                val result = extra as MediatorLiveData<Unit>
                // The emitted Int is only cast and never read; the decision uses the view model's
                // current state.
                value as Int?
                val playing = self.playerDisplayMode.value != 0
                val releaseWaiting =
                    self.lockMode.value == 1
                // Unit is emitted only when playerDisplayMode is 0 and lockMode is 1. Display mode
                // 0 with lock mode 0, or any nonzero display mode, emits nothing.
                if (playing || !releaseWaiting) return
                result.value = Unit
            }
            16 -> {
                val self = owner as OfflinePagerViewModel
                val result = extra as MediatorLiveData<List<String>>
                val videoList = value as List<OfflineItem>
                // Music, the emitted videos and the albums are merged, sorted with the artist
                // comparator, cut down to the first item per artist name, and mapped to those
                // names. The result is each artist name once, in comparator order: for example,
                // items by A, A and B give [A, B]. Missing music or album lists count as empty.
                result.value = listOf(
                    self.musicItems.value ?: emptyList(),
                    videoList,
                    self.albumItems.value.orEmpty().map { OfflineItem.Album.toOfflineItemAlbum(it) }
                ).flatten().sortedWith(OfflineItemArtistComparator2<OfflineItem>()).distinctBy {
                    when (it) {
                        is OfflineItem.Music -> it.itemMusic.artistName
                        is OfflineItem.Video -> it.itemVideo.artistName
                        is OfflineItem.Album -> it.itemAlbum.artistName
                    }
                }.map {
                    when (it) {
                        is OfflineItem.Music -> it.itemMusic.artistName
                        is OfflineItem.Video -> it.itemVideo.artistName
                        is OfflineItem.Album -> it.itemAlbum.artistName
                    }
                }
            }
            17 -> {
                val self = owner as OfflineMusicViewModel
                val result = extra as MediatorLiveData<List<ItemMusic>>
                val filter = value as OfflineFilter?
                if (self.query.value != null) {
                    result.value = OfflineMusicViewModel.filterMusic(
                        query = self.query.value.orEmpty(),
                        filter = filter!!,
                        items = self.allMusic.value.orEmpty()
                    )
                }
            }
            18 -> {
                val self = owner as PagerChildAlbumListViewModel<*>
                val result = extra as MediatorLiveData<String>
                // When loaded with an empty or absent filter, the screen title shows only if the
                // view model's album list is empty. When loaded with a filter, the empty-result
                // text shows only if the emitted list is empty. Before loading, the screen title
                // shows only while the album list is empty. In every other case the text is "".
                val albums = value as List<ItemAlbum>?
                result.value = if (self.loaded) {
                    (self.filterQuery.value?.isEmpty() ?: true).let {
                        if (it) if (self.albums.value.orEmpty().isEmpty()) self.getScreenTitle() else ""
                        else ResourceHelper.getString(self.repository, R.string.search_result_empty).takeIf {
                            albums!!.isEmpty()
                        }.orEmpty()
                    }
                }
                else self.getScreenTitle().takeIf { self.albums.value.orEmpty().isEmpty() }.orEmpty()
            }
            else -> {
                val result = owner as MediatorLiveData<List<ItemPlaylist>>
                val viewModel = extra as PagerChildPlaylistViewModel<*>
                (value as String?)?.let {
                    result.value = PagerChildPlaylistViewModel.filterByName(
                        it,
                        viewModel.playlists.value.orEmpty()
                    )
                }
            }
        }
    }
}
