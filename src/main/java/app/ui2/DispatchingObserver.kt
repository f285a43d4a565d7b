/*
 * Routes every value emitted to one Observer into one of many UI or view-model reactions, chosen
 * by the integer kind fixed at construction. Each branch casts target to the type it expects and
 * value to its payload type. Most branches refresh a RecyclerView adapter: they toggle a
 * mini-player footer, or build list rows, each with its own view model and event observers. Others
 * toggle refresh spinners or toolbar words, push values into view-model state, forward them to a
 * producer channel, map WorkManager results into order-list state or, as the fallback, apply
 * player metadata. Kind and target must be paired correctly, or the first cast throws
 * ClassCastException when onChanged runs.
 */
package app.ui2

import android.support.v4.media.MediaMetadataCompat
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import jp.co.zennedor.lyrimokit.LyrimoLyricsParam
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.SearchPlaylists
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.net.ApiHostResolver
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.media.VideoEvents
import media.util.MetadataMapper
import app.media2.PlaybackConstants.EMPTY_PLAYBACK_STATE
import app.ui.list.ArtistListAdapter
import app.ui.list.ListInfoAdapter
import app.ui.list.MusicListAdapter
import app.ui.list.PlaylistAdapter
import app.livedata.observeEventDistinct
import app.livedata.observeEvent
import app.viewmodel2.AlbumDetailViewModel2
import app.viewmodel2.FileInfoViewModel2
import app.viewmodel2.ItemAddMusicViewModel
import app.viewmodel2.AddMusicFromCloudPagerChildViewModel
import app.viewmodel2.NoOpAction
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistDetailViewModel4
import app.viewmodel2.PlaylistTypeViewModel
import app.ui2.LayoutChangeRemover as LayoutChangeRemover2
import app.ui2.PlaylistSearchSelectHandler as SearchPlaylistOpenLambda
import app.ui2.SearchAllTabPlaylistHandler as SearchFavoritePlaylistHandler
import app.ui2.SearchResultPlaylistHandler as SearchPlaylistEventHandler

/**
 * Holds no state besides target and kind, which both stay fixed. One instance serves exactly one
 * branch of onChanged, so a separate instance is needed for each pairing of kind and target.
 */
class DispatchingObserver(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * LiveData may deliver null, so branches that can receive it cast to a nullable type and check
     * before use.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // Ignores value entirely and shows the offline-album error toast.
            0 -> {
                val fragment = target as AbstractCtxBottomSheet
                Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.toast_message_error_offline_album), Toast.LENGTH_SHORT).show()
            }
            // Value is the list of selectable musics. Every entry's itemMusic must be a Cloud
            // item, or the cast inside the map throws.
            1 -> {
                val fragment = target as PagerChildMusicFragment2
                val selectableMusics = value as List<AddMusicFromCloudPagerChildViewModel.SelectableMusic>
                val adapter = fragment.binding.recyclerView.adapter as MusicListAdapter

                // For each entry, an ItemAddMusicViewModel is obtained through ViewModelLazy2 from
                // the track-id supplier, the fragment's store producer and the cloud item factory.
                val items = selectableMusics.map { selectableMusic ->
                    val item = selectableMusic.itemMusic as ItemMusic.Cloud
                    val musicTrackIdSupplier = MusicTrackIdSupplier(item)
                    val cloudItemFactory = CloudItemFactory(fragment, item, selectableMusic)
                    val fragmentProvider = FragmentProvider(fragment)
                    val viewModelClass = ItemAddMusicViewModel::class
                    val factoryProducer = ViewModelStoreProducer(fragmentProvider)
                    val lazyCls = ViewModelLazy2(viewModelClass, musicTrackIdSupplier, factoryProducer, cloudItemFactory)
                    val lazyItem = lazyCls.value as ItemAddMusicViewModel
                    val musicLiveData = lazyItem.addResult
                    // Add results and delete results are observed on the fragment's view lifecycle
                    // owner, with separate handlers for each.
                    observeEventDistinct(musicLiveData, fragment.viewLifecycleOwner, CloudMusicObserver(fragment))
                    val downloadStateLiveData = lazyItem.deleteResult
                    observeEventDistinct(downloadStateLiveData, fragment.viewLifecycleOwner, CloudMusicAddHandler(fragment))
                    // The row is keyed by the cloud trackId as a string.
                    ListItem.AddMusicItem(item.trackId.toString(), lazyCls.value as ItemAddMusicViewModel)
                }
                adapter.submitItems(items)
            }
            // Adds the mini-player margin footer when the player is active, or submits an empty
            // footer list otherwise. If the adapter is not yet a MusicListAdapter, nothing
            // happens.
            2 -> {
                val fragment = target as ChildMusicFragment
                val isPlayerActive = value as Boolean?
                val adapter = fragment.binding.recyclerView.adapter as? MusicListAdapter
                if (adapter != null) {
                    adapter.submitFooters(
                        (if (isPlayerActive!!) arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else ArrayList<ListItem>())
                    )
                }
            }
            // Value is a pair of a total count (any Number, narrowed to Int) and the related
            // playlists.
            3 -> {
                val fragment = target as ArtistDetailFragment
                val pair = value as Pair<*, *>
                val adapter = fragment.binding.reviewList.adapter as PlaylistAdapter
                val num = (pair.first as Number).toInt()
                val playlists = pair.second as List<ItemPlaylist.Playlist>
                // Headers change only for a non-empty list, so an empty result leaves the previous
                // headers in place. The "more" flag is true whenever playlistSearchOffset is above
                // zero: an offset of 20 gives true, and 0 gives false.
                if (playlists.isNotEmpty()) {
                    val headers = listOf(
                        ListItem.HeaderLabelWithMoreItem(
                            fragment.getString(R.string.artist_related_playlist),
                            (fragment.artistDetailViewModel.playlistSearchOffset > 0L),
                            fragment.createHeaderLabel(PlaylistTypeViewModel.PlaylistType2.RELATED_PLAYLIST)
                        ),
                        ListItem.HeaderSummaryNumberItem(num)
                    )

                    adapter.updateHeaders(headers)
                }
                // Each playlist gets a PlaylistDetailViewModel4. Its observePlaylistEvents is
                // called with the fragment as the surrounding receiver before the row is built.
                val list = playlists.map { playlist ->
                    val playlistIdString = PlaylistIdString2(playlist)
                    val relatedPlaylistItemProvider = RelatedPlaylistItemProvider(fragment, playlist)
                    val fragmentProvider = FragmentProvider(fragment)
                    val viewModelClass = PlaylistDetailViewModel4::class
                    val factoryProducer = ViewModelStoreProducer(fragmentProvider)
                    val lazy = ViewModelLazy2(viewModelClass, playlistIdString, factoryProducer, relatedPlaylistItemProvider)
                    with(fragment) { (lazy.value as PlaylistDetailViewModel4).observePlaylistEvents() }
                    val itemPlaylist = (lazy.value as PlaylistDetailViewModel4)
                    // Rows in this list always pass changeMargin = true and copy the playlist's
                    // own new-arrival flag.
                    ListItem.PlaylistItem(playlist, itemPlaylist, isNewArrival = playlist.isNewArrival, changeMargin = true)
                }

                adapter.submitItems(list)
            }
            // Value must be a non-null Boolean; it shows or hides the toolbar's right word.
            4 -> {
                val fragment = target as ArtistDetailFragment2
                val viewModel = fragment.toolbarViewModel
                viewModel.setRightWordVisible(value as Boolean)
            }
            // Value is the list of cached cloud videos. Each video gets a FileInfoViewModel2 whose
            // eventLive and videoEventLive are observed by separate handlers.
            5 -> {
                val fragment = target as CloudVideoCacheDeleteFragment
                val list = value as List<ItemVideo.Cloud>
                val items = list.map { video ->
                    val cloudVideoTrackIdProvider = CloudVideoTrackIdProvider(video)
                    val albumItemFactory = AlbumItemFactory(fragment)
                    val fragmentProvider = FragmentProvider(fragment)
                    val viewModelClass = FileInfoViewModel2::class
                    val factoryProducer = ViewModelStoreProducer(fragmentProvider)
                    val lazy = ViewModelLazy2(viewModelClass, cloudVideoTrackIdProvider, factoryProducer, albumItemFactory)
                    val fileInfoViewModel = (lazy.value as FileInfoViewModel2)
                    observeEventDistinct(fileInfoViewModel.eventLive, fragment.viewLifecycleOwner, CloudVideoCacheAddAction(fragment))
                    observeEventDistinct(fileInfoViewModel.videoEventLive, fragment.viewLifecycleOwner, CloudVideoDeleteHandler(fragment))
                    ListItem.DownloadedVideoItem(video, lazy.value as FileInfoViewModel2)
                }
                // When videoAdapter is null, neither headers nor items are updated.
                val adapter = fragment.videoAdapter
                if (adapter != null) {
                    // The select-all header appears only when there are items; an empty list
                    // clears it.
                    if (items.isNotEmpty()) {
                        val headerSelectAllViewModel = fragment.headerSelectAllViewModel
                        adapter.updateHeaders(listOf(ListItem.HeaderSelectAllItem(headerSelectAllViewModel)))
                    } else {
                        adapter.updateHeaders(emptyList())
                    }
                    adapter.submitItems(items)
                }
            }
            // The toolbar word is shown only while the selected-id set is non-empty. With 0 ids it
            // is hidden, and with 1 or more it is shown.
            6 -> {
                val fragment = target as DeletePlaybackHistoryFragment
                val trackIds = value as Set<*>
                val viewModel = fragment.toolbarViewModel
                viewModel.setRightWordVisible(trackIds.size > 0)
            }
            // Passes the video item with a null second argument into the player view's
            // DRM-info-changed event.
            7 -> {
                val fragment = target as VideoPlayerFragment
                val item = value as ItemVideo
                fragment.exoPlayerView.videoEventBehavior.drmInfoChanged.dispatch(VideoEvents.DrmInfoChanged.Param(item, null))
            }
            // Same footer toggle as the music lists, applied to the artist index adapter.
            8 -> {
                val fragment = target as FavoriteArtistFragment
                val isPlayerActive = value as Boolean?
                val adapter = fragment.binding.indexList.adapter as? ArtistListAdapter
                if (adapter != null) {
                    adapter.submitFooters((if (isPlayerActive!!) arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else ArrayList<ListItem>()))
                }
            }
            // A null search text is ignored. postValue lets this run off the main thread, but
            // LiveData may merge several quick posts into one delivery.
            9 -> {
                val fragment = target as FavoritePlaylistFragment
                val text = value as String?

                if (text != null) {
                    val viewModel = fragment.playlistViewModel
                    viewModel.searchQuery.postValue(text)
                }
            }
            // The query is passed on as-is, including null.
            10 -> {
                val fragment = target as SearchResultAlbumFragment
                val query = value as String?

                fragment.albumViewModel.updateQuery(query)
            }
            // The toast is shown only when the event is non-null and its contentIfNotHandled is
            // non-null.
            11 -> {
                val fragment = target as GiftViewerFragment
                val event = value as Event<*>?

                if (event != null && event.contentIfNotHandled != null) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.toast_message_error_image_download),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // Each playlist gets a PlaylistDetailViewModel3 with four observers: open, update,
            // favorite (distinct) and remove events. The fragment is passed twice to the handlers
            // that take two arguments.
            12 -> {
                val fragment = target as PlaylistListFragment
                val items = value as List<ItemPlaylist>

                val list = items.map { playlist ->
                    val playlistIdLambda = PlaylistIdLambda(playlist)
                    val playlistItemFactoryProvider = PlaylistItemFactoryProvider2(fragment, playlist)
                    val fragmentProvider = FragmentProvider(fragment)
                    val viewModelClass = PlaylistDetailViewModel3::class
                    val factoryProducer = ViewModelStoreProducer(fragmentProvider)
                    val lazy = ViewModelLazy2(viewModelClass, playlistIdLambda, factoryProducer, playlistItemFactoryProvider)
                    val playlistDetailViewModel = (lazy.value as PlaylistDetailViewModel3)
                    val playlistOpenLambda = PlaylistOpenLambda(playlistDetailViewModel, fragment, fragment)
                    observeEvent(playlistDetailViewModel.playlistEvent, fragment.viewLifecycleOwner, playlistOpenLambda)
                    val playlistActionHandler = PlaylistActionHandler2(fragment, fragment)
                    observeEvent(playlistDetailViewModel.updateEvent, fragment.viewLifecycleOwner, playlistActionHandler)
                    observeEventDistinct(playlistDetailViewModel.event, fragment.viewLifecycleOwner, FavoritePlaylistHandler(fragment))
                    observeEvent(playlistDetailViewModel.removeEvent, fragment.viewLifecycleOwner, PlaylistEventHandler(fragment, fragment))
                    ListItem.PlaylistItem(playlist, lazy.value as PlaylistDetailViewModel3)
                }
                val adapter = fragment.binding.list.adapter as PlaylistAdapter
                adapter.submitItems(list)
            }
            // Ignores value and reads the currently loaded music from the lyric view model.
            13 -> {
                val fragment = target as LyricFragment

                val viewModel = fragment.viewModel
                // A cloud track uses its trackId, a local one uses msMediaId, and any other item
                // (including null) gives -1.
                val trackId = viewModel.music.value.let { item -> when (item) {
                    is ItemMusic.Cloud -> item.trackId
                    is ItemMusic.Local -> item.msMediaId
                    else -> -1L
                } }
                // Use the mapped id when one is stored for this track
                val mappedTrackId = viewModel.lyricsUseCase.repo.findRecordId(trackId) ?: trackId

                // Builds a lyrics request that identifies the track by the track-id type, with the
                // id as a string.
                val lyricsParam = LyrimoLyricsParam(LyrimoLyricsParam.RequestType.LYRICS)
                lyricsParam.setIdType(LyrimoLyricsParam.IdType.MG_TRACK_ID)
                lyricsParam.setId(mappedTrackId.toString())
                // The lyrics service sits under the API host's base when a run points it elsewhere (recmusic.api.base).
                System.getProperty(ApiHostResolver.BASE_URL_PROPERTY)?.let { lyricsParam.setCustomUrl(it.trimEnd('/') + "/lyrimo/") }
                // Loading is left to the fragment, which receives the finished request.
                fragment.loadLyrics(lyricsParam)
            }
            // Value must be a non-null Boolean; it drives the swipe-refresh spinner directly.
            14 -> {
                val fragment = target as RefreshableListFragment
                val loading = value as Boolean

                val binding = fragment.binding
                binding.swipeRefreshLayout.isRefreshing = loading
            }
            // Footer toggle for the info list; a non-ListInfoAdapter adapter is skipped.
            15 -> {
                val fragment = target as InfoListFragment
                val isPlayerActive = value as Boolean?

                val adapter = fragment.binding.recyclerView.adapter as? ListInfoAdapter
                if (adapter != null) {
                    adapter.submitFooters((if (isPlayerActive!!) arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else ArrayList<ListItem>()))
                }
            }
            // Footer toggle for the artist pager child's index list.
            16 -> {
                val fragment = target as ArtistPagerChildFragment
                val isPlayerActive = value as Boolean?

                val adapter = fragment.binding.indexList.adapter as? ArtistListAdapter
                if (adapter != null) {
                    adapter.submitFooters((if (isPlayerActive!!) arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else ArrayList<ListItem>()))
                }
            }
            // Footer toggle for the offline song list.
            17 -> {
                val fragment = target as OfflineChildMusicFragment
                val isPlayerActive = value as Boolean?

                val adapter = fragment.binding.songList.adapter as? MusicListAdapter
                if (adapter != null) {
                    adapter.submitFooters((if (isPlayerActive!!) arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else ArrayList<ListItem>()))
                }
            }
            // Target is the order-list view model, and value is the current WorkInfo list. A null
            // list changes nothing.
            18 -> {
                val orderViewModel = target as OrderListViewModel
                val workInfos = value as List<WorkInfo>?

                if (workInfos != null) {
                    val firstWorkInfo = workInfos.getOrNull(0)
                    // Progress comes from the first WorkInfo's "progress" entry. Both an empty
                    // list and a missing key give 0.
                    val progress = firstWorkInfo?.progress?.getInt("progress", 0) ?: 0
                    val previousState = orderViewModel.uiState.value
                    // Only the Loading and OrderList states take progress and count updates; any
                    // other state is left as it is. The count is read from the database off the main
                    // thread.
                    if (previousState is OrderListViewModel.OrderListUiState.Loading) orderViewModel.viewModelScope.launch {
                        val orderCount = withContext(orderViewModel.ioDispatcher) { orderViewModel.orderListUseCase.repository.getOrderCount().toInt() }
                        orderViewModel.uiState.update { state ->
                            val loading = state as? OrderListViewModel.OrderListUiState.Loading ?: return@update state
                            OrderListViewModel.OrderListUiState.Loading(
                                orderCount,
                                progress,
                                loading.canceling
                            )
                        }
                    } else if (previousState is OrderListViewModel.OrderListUiState.OrderList) orderViewModel.viewModelScope.launch {
                        val orderCount = withContext(orderViewModel.ioDispatcher) { orderViewModel.orderListUseCase.repository.getOrderCount().toInt() }
                        orderViewModel.uiState.update { state ->
                            val orderList = state as? OrderListViewModel.OrderListUiState.OrderList ?: return@update state
                            // copy keeps every other OrderList field and replaces only the two
                            // counts.
                            orderList.copy(
                                totalCount = orderCount,
                                linkedCount = progress
                            )
                        }
                    }
                    // An empty list is taken to mean no work is pending, so the error flag is
                    // cleared and the sync's loading ends.
                    if (workInfos.isEmpty()) {
                        orderViewModel.isError = false
                        orderViewModel.finishedSyncOrderHistory(true)
                    } else {
                        // Only FAILED entries act; running or succeeded work is ignored. A
                        // non-empty list with no failures never calls finishedSyncOrderHistory.
                        for (workInfo in workInfos) {
                            if (workInfo.state == WorkInfo.State.FAILED) {
                                // A failure tagged order_history_worker marks the error and ends
                                // the sync. Error code -121 shows dialog 901, and any other code
                                // goes to the API error handler. The continue makes an entry with
                                // both tags be handled only here.
                                if (workInfo.tags.contains("order_history_worker")) {
                                    orderViewModel.isError = true

                                    val errorCode = workInfo.outputData.getInt("result_error_code", 0)
                                    orderViewModel.finishedSyncOrderHistory(true)
                                    if (errorCode == -121) {
                                        orderViewModel.dialogManager.show(901, NoOpAction)
                                        continue
                                    }
                                    orderViewModel.apiErrorHandler.requestShowApiError(errorCode)
                                    continue
                                }
                                // A failure tagged only update_order_history_worker marks the
                                // error and ends the sync without showing any message. Several
                                // failures call finishedSyncOrderHistory once each.
                                if (workInfo.tags.contains("update_order_history_worker")) {
                                    orderViewModel.isError = true
                                    orderViewModel.finishedSyncOrderHistory(true)
                                }
                            }
                        }
                    }
                }
            }
            // Footer toggle for the history host. The chosen list is copied into a new ArrayList
            // before submission.
            19 -> {
                val historyHost = target as HistoryHost
                val isPlayerActive = value as Boolean?

                val adapter = historyHost.binding.recyclerView.adapter as? MusicListAdapter
                if (adapter != null) { adapter.submitFooters((ArrayList(if (isPlayerActive!!) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else ArrayList<ListItem>()))) }
            }
            // Drives the history video list's refresh spinner from a non-null Boolean.
            20 -> {
                val fragment = target as PlaybackHistoryVideoFragment2
                val loading = value as Boolean

                val binding = fragment.binding
                binding.swipeRefreshLayout.isRefreshing = loading
            }
            // Drives the ranking list's refresh spinner.
            21 -> {
                val fragment = target as RankingPlaylistFragment
                val loading = value as Boolean

                val binding = fragment.binding
                binding.swipeRefresh.isRefreshing = loading
            }
            // Only true acts: the layout fades out and the result is marked visible. A false value
            // is ignored.
            22 -> {
                val fragment = target as SearchResultVideoFragment
                val isSearchLoading = value as Boolean

                if (isSearchLoading) {
                    fragment.fadeOutOnLayout()
                    val viewModel = fragment.contentsViewModel
                    viewModel.setResultVisible(isSearchLoading)
                }
            }
            // Value is the search playlist page. A layout-change listener is added to the playlist
            // list each time a page arrives.
            23 -> {
                val fragment = target as AllTabFragment
                val playlists = value as SearchPlaylists

                val view: View = fragment.binding.playlistList
                view.addOnLayoutChangeListener(LayoutChangeRemover2(fragment))

                val adapter = fragment.binding.playlistList.adapter as PlaylistAdapter
                val all = playlists.items
                val nextId = playlists.nextId
                // Each playlist gets a PlaylistDetailViewModel3 with open, update, favorite and
                // remove observers, using the search-screen handlers.
                val list = all.map { playlist ->
                    val playlistIdProvider = PlaylistIdProvider5(playlist)
                    val artistPlaylistItemFactory = ArtistPlaylistItemFactory(fragment, playlist)
                    val fragmentProvider = FragmentProvider(fragment)
                    val viewModelClass = PlaylistDetailViewModel3::class
                    val factoryProducer = ViewModelStoreProducer(fragmentProvider)
                    val lazy = ViewModelLazy2(viewModelClass, playlistIdProvider, factoryProducer, artistPlaylistItemFactory)
                    val playlistDetailViewModel = (lazy.value as PlaylistDetailViewModel3)
                    observeEventDistinct(playlistDetailViewModel.playlistEvent, fragment.viewLifecycleOwner,
                        SearchPlaylistOpenLambda(fragment, fragment, playlistDetailViewModel))
                    observeEvent(playlistDetailViewModel.updateEvent, fragment.viewLifecycleOwner,
                        SearchPlaylistActionHandler(fragment, fragment))
                    observeEventDistinct(playlistDetailViewModel.event, fragment.viewLifecycleOwner,
                        SearchFavoritePlaylistHandler(fragment))
                    observeEvent(playlistDetailViewModel.removeEvent, fragment.viewLifecycleOwner,
                        SearchPlaylistEventHandler(fragment, fragment))
                    ListItem.PlaylistItem(playlist, lazy.value as PlaylistDetailViewModel3)
                }
                // A positive nextId means more pages exist, so the "more" label shows and the
                // layout accepts clicks. With nextId 0, INVISIBLE hides the label but keeps its
                // space.
                if (nextId > 0L) {
                    fragment.binding.textMorePlaylist.visibility = View.VISIBLE
                    fragment.binding.playlistLayout.isClickable = true
                } else {
                    fragment.binding.textMorePlaylist.visibility = View.INVISIBLE
                    fragment.binding.playlistLayout.isClickable = false
                }
                // The rows are handed over in a new ArrayList rather than as the list produced by
                // map.
                adapter.submitContents(ArrayList(list))
            }
            // Ignores value and reads the current result pair. A null pair leaves the footer
            // unchanged, and a first value above 0 shows the load-more footer.
            24 -> {
                val fragment = target as SearchResultFragment

                fragment.playlistViewModel.resultPagesView.value?.let { pair ->
                    val nextId = (pair.first as Number).toLong()
                    fragment.updateFooter(nextId > 0L, fragment.footerLoadMoreViewModel)
                }
            }
            // Same rule as kind 24, reading the video search output.
            25 -> {
                val fragment = target as SearchResultVideoFragment

                fragment.searchResultVideoViewModel.searchResultOutput.value?.let { pair ->
                    val nextId = (pair.first as Number).toLong()
                    fragment.updateFooter(nextId > 0L, fragment.footerLoadMoreViewModel)
                }
            }
            // trySend does not suspend. If the channel is full or closed, the send fails and the
            // result is not checked, so the value is not delivered.
            26 -> {
                (target as ProducerScope<Any?>).channel.trySend(value)
            }
            // Value is the new favorite flag. When an album is loaded, the flag is set on that
            // album object.
            27 -> {
                val albumDetailViewModel = target as AlbumDetailViewModel2
                val isFavorite = value as Boolean?

                val album = albumDetailViewModel.albumLiveData.value
                if (album != null) {
                    album.isFavorite = isFavorite!!
                }
                // The same value is set back into the LiveData so observers are notified of the
                // changed object; setValue dispatches even though the reference is unchanged,
                // including when it is null.
                albumDetailViewModel.albumLiveData.setValue(albumDetailViewModel.albumLiveData.value)
            }
            // Footer toggle for the favorite playlist results. Value must be a non-null Boolean
            // here.
            960 -> {
                val fragment = target as FavoritePlaylistFragment
                (fragment.binding.resultList.adapter as? PlaylistAdapter)?.submitFooters(if (value as Boolean) arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else arrayListOf())
            }
            else -> {
                // Every kind not listed above lands here and must pair a PlayerViewModel with
                // MediaMetadataCompat. The play button is refreshed first, falling back to
                // EMPTY_PLAYBACK_STATE when there is no playback state.
                val playerViewModel = target as PlayerViewModel
                val metadata = value as MediaMetadataCompat
                val state = playerViewModel.playbackState.value ?: EMPTY_PLAYBACK_STATE
                playerViewModel.updatePlayButton(state)

                // getLong returns 0 for a missing duration, so metadata without a duration changes
                // nothing beyond the play button.
                if (metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != 0L) {
                    val item = MetadataMapper.toPlayerMusic(metadata)
                    val current = playerViewModel.currentMusic.value

                    if (current != null && MetadataMapper.isSameMusic(metadata, playerViewModel.music.value)) {
                        // The index is -1 only when the playback state or its extras are absent. A
                        // Bundle without the key returns 0.
                        val queueIndex = playerViewModel.playbackState.value?.extras?.getInt("EXO_QUEUE_INDEX") ?: -1
                        // Same queue entry: only a changed duration is refreshed
                        if (current.playerQueueIndex == queueIndex) {
                            // When the same music is still at the same queue index, only a changed
                            // duration is pushed, narrowed from Long to Int for formatTime.
                            val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).toInt()
                            if (current.duration != duration) {
                                playerViewModel.duration.value = duration
                                playerViewModel.durationText.value = PlayerViewModel.formatTime(duration)
                            }
                            // Current music is still replaced, but the early return skips
                            // progress, download size and musicLiveData.
                            playerViewModel.currentMusicLiveData.value = item
                            return
                        }
                    }

                    // For new music, or the same music at another queue index, every derived value
                    // is refreshed.
                    playerViewModel.currentMusicLiveData.value = item

                    playerViewModel.duration.value = (item.duration)
                    playerViewModel.durationText.value = PlayerViewModel.formatTime(item.duration)
                    // Progress restarts from the playback state's position, passing -1 as the
                    // second argument.
                    playerViewModel.playbackState.value?.let { currentState ->
                        playerViewModel.updateProgress(currentState.position.toInt(), -1)
                    }

                    val music2 = MetadataMapper.getMediaMusic(metadata)

                    // Cloud tracks get their downloaded size from the download index, keyed by
                    // trackId. A track with no download record gets 0.
                    if (music2 is ItemMusic.Cloud) {
                        val download = playerViewModel.downloaderUseCase.downloadTracker.downloadIndexStore.getDownload(music2.trackId.toString())
                        music2.downloadedFileSize = download?.contentLength ?: 0L
                    }
                    playerViewModel.musicLiveData.value = music2
                }
            }
        }
    }
}
