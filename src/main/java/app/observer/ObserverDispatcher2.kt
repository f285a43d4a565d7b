/*
 * Routes LiveData emissions from many screens through one Observer class, where an integer case
 * picks which screen's handler runs on each value. Each branch casts the stored owner to the one
 * activity, fragment or binding it serves, casts the emitted value to the type that screen posts,
 * then pushes it into views, list adapters or view models. The list branches share one pattern:
 * for each model item they fetch a per-item view model through ViewModelLazy2 from the fragment's
 * store, attach observers to its event sources on the view lifecycle owner, wrap it in a ListItem
 * and submit the whole list to the adapter. Several smaller branches only add or remove a
 * mini-player footer margin, set an empty-list message or toggle a refresh spinner. An owner and
 * case number must be paired to match at construction, since nothing checks the pairing before the
 * casts run.
 */
package app.observer

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.databinding.MainScreenBinding
import app.event.Event
import app.livedata.observeEvent
import app.livedata.observeEvent as observeValue
import app.media2.EqualizerCommand
import app.ui.list.AlbumAdapter as AlbumListAdapter
import app.ui.list.ArtistListAdapter
import app.ui.list.ListMenuAdapter
import app.ui.list.MusicListAdapter
import app.ui.list.MyPlaylistAdapter as MyPlaylistListAdapter
import app.ui.list.PlaylistAdapter as PlaylistListAdapter
import app.ui.list.VideoListAdapter
import app.ui2.ActivityBinder
import app.ui2.ActivityObserver2
import app.ui2.AddMusicMyPlaylistFragment
import app.ui2.AlbumClickAction
import app.ui2.AlbumCloudPlayHandler2
import app.ui2.AlbumCloudPlayHandler3
import app.ui2.AlbumDetailOfflineFragment
import app.ui2.AlbumHistoryAction
import app.ui2.AlbumHistoryAnalyticsCallback
import app.ui2.AlbumIdSupplier
import app.ui2.AlbumItemProvider
import app.ui2.AlbumItemProvider2
import app.ui2.AlbumIdentifierProvider as AlbumKeyProvider
import app.ui2.AlbumPagerChildFragment
import app.ui2.AlbumPlayHistoryHandler
import app.ui2.AlbumTitleProvider2 as AlbumTitleProvider
import app.ui2.ApplicationInformationFragment
import app.ui2.ArtistDetailFragment
import app.ui2.ChildAlbumFragment
import app.ui2.CloudAlbumActionHandler
import app.ui2.CloudAlbumClickHandler
import app.ui2.CloudAlbumClickHandler2
import app.ui2.CloudAlbumClickHandler3
import app.ui2.CloudAlbumItemProvider
import app.ui2.CloudAlbumLogger
import app.ui2.CloudMusicItemProvider2
import app.ui2.CloudTrackIdProvider4
import app.ui2.CloudTrackIdProvider6
import app.ui2.CloudVideoAnalyticsHandler
import app.ui2.CloudVideoTrackIdProvider3
import app.ui2.DownloadAlbumAction
import app.ui2.EqualizerFragment
import app.ui2.FavoriteAlbumFragment
import app.ui2.FavoriteArtistFragment
import app.ui2.FavoriteMusicFragment
import app.ui2.FavoriteVideoFragment
import app.ui2.GenrePlaylistListFragment
import app.ui2.OneShotLayoutListener as LayoutChangeListener
import app.ui2.ArtistDetailAddToPlaylistAction as MoreContentsAddHandler
import app.ui2.ShowActivityHandler as MoreContentsDownloadHandler
import app.ui2.MoreContentsFragment
import app.ui2.ItemMusicSelectionHandler as MoreContentsMessageHandler
import app.ui2.PlaylistPlayObserver as MoreContentsPlayHandler
import app.ui2.FavoritePlaylistFragment as MusicListFragment
import app.ui2.MyPlaylistDetailFragment
import app.ui2.PagerChildMusicFragment
import app.ui2.PagerChildPlaylistFragment
import app.ui2.PagerChildVideoFragment
import app.ui2.HistoryHost as PlaybackHistoryMusicFragment
import app.ui2.PlaybackHistoryVideoFragment
import app.ui2.PlaybackHistoryVideoFragment2
import app.ui2.ShareFragment as PlayerFragment
import app.ui2.PlaylistEditFragment
import app.ui2.PlaylistIdSupplier2
import app.ui2.PlaylistItemFactory
import app.ui2.PlaylistPlayLambda
import app.ui2.PlaylistSearchAnalyticsAction
import app.ui2.RankingVideoAddAction
import app.ui2.SearchAlbumTracker
import app.ui2.SearchAllTabAnalyticsAction
import app.ui2.SearchResultFragment4 as SearchFragment2
import app.ui2.SearchPlaylistAction
import app.ui2.SearchPlaylistPlayHandler
import app.ui2.SearchResultAlbumFragment
import app.ui2.AllTabFragment as SearchResultAllFragment
import app.ui2.SearchResultFragment2
import app.ui2.SearchResultLambda
import app.ui2.SearchResultPlayLambda2
import app.ui2.SearchResultVideoHandler
import app.ui2.SearchResultVideoFragment as SearchVideoFragment
import app.ui2.TieupItemProvider
import app.ui2.TrackIdProvider4
import app.ui2.VideoClickHandler
import app.ui2.VideoItemFactoryProvider
import app.ui2.VideoItemObserver
import app.ui2.VideoItemProvider
import app.ui2.VideoSearchSelectHandler
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.AlbumDetailViewModel2
import app.viewmodel2.CloudMusicViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.Orientation
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistTypeViewModel
import app.viewmodel2.TitleInputViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.SearchGenrePlaylist
import jp.alvono.recmusic.model.SearchTieups
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.EqualizerViewModel

/**
 * Holds the target object and the case number that selects its branch; both are JvmField so they
 * are plain public fields, and neither changes after construction, so one instance always runs the
 * same branch.
 */
class ObserverDispatcher2(@JvmField val owner: Any, @JvmField val caseId: Int) : Observer<Any?> {
    /**
     * Dispatches on caseId alone; a cast in the chosen branch throws ClassCastException if owner
     * or value is not the expected type, and non-null casts such as `as Boolean` also throw on a
     * null value.
     */
    override fun onChanged(value: Any?) {
        when (caseId) {
            // Requests sensor-driven rotation only when all three hold: the player sheet is
            // expanding, the activity is not already set to SENSOR, and the system auto-rotate
            // setting reads 1. A missing setting defaults to 0, which leaves the orientation
            // alone.
            0 -> {
                val self = owner as MainActivity
                // Only null is filtered out; the actual Orientation value is never inspected, so
                // any non-null emission runs the check.
                val orientation = value as Orientation?
                orientation?.let {
                    if (self.playerViewModel.isSheetExpanding.value == true &&
                        self.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR &&
                        Settings.System.getInt(self.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
                    ) {
                        self.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                }
            }
            // Footer margin pattern: true submits a single FooterMiniPlayerMarginItem, false
            // submits an empty footer list. The safe cast means nothing happens if the adapter is
            // unset or of another type.
            1 -> {
                val self = owner as AddMusicMyPlaylistFragment
                val isVisible = value as Boolean
                (self.binding.recyclerView.adapter as? MyPlaylistListAdapter)?.submitFooters(ArrayList(if (isVisible) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else ArrayList()))
            }
            2 -> {
                val self = owner as ApplicationInformationFragment
                val isVisible = value as Boolean
                (self.binding.list.adapter as? ListMenuAdapter)?.submitFooters(ArrayList(if (isVisible) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else ArrayList()))
            }
            3 -> {
                val self = owner as ArtistDetailFragment
                // The value is a Pair of a total count first and the cloud albums second; count
                // feeds the summary header, while the list drives the rows.
                val albums = value as Pair<*, *>
                val adapter = self.binding.albumList.adapter as AlbumListAdapter
                val items = ArrayList<ListItem>()
                val count = (albums.first as Number).toInt()
                val list = albums.second as List<ItemAlbum.Cloud>
                // Headers appear only with at least one album. For example, two albums and
                // albumCloudOffset 0 give a label header with its "more" flag false, a summary
                // header with count, then two album rows.
                if (list.isNotEmpty()) {
                    items.add(
                        ListItem.HeaderLabelWithMoreItem(
                            self.getString(R.string.artist_album),
                            self.artistDetailViewModel.albumCloudOffset > 0L,
                            self.createHeaderLabel(PlaylistTypeViewModel.PlaylistType2.ALBUM)
                        )
                    )
                    items.add(ListItem.HeaderSummaryNumberItem(count))
                }
                // Each album gets its own AlbumDetailViewModel2 from the fragment's
                // ViewModelStore. Its four event sources are observed on viewLifecycleOwner, so
                // the observers are removed when the view is destroyed.
                list.forEach { album ->
                    val albumVmLazy = ViewModelLazy2(
                        AlbumDetailViewModel2::class,
                        AlbumIdSupplier(album),
                        ViewModelStoreProducer(FragmentProvider(self)),
                        AlbumItemProvider(self, album)
                    )
                    val albumVm = albumVmLazy.value
                    // observeValue is an import alias of observeEvent, so both names below call
                    // the same function.
                    observeValue(albumVm.playEventState, self.viewLifecycleOwner, AlbumCloudPlayHandler2(self, self))
                    observeEvent(albumVm.addEventState, self.viewLifecycleOwner, AlbumCloudPlayHandler3(self))
                    observeValue(albumVm.downloadEventState, self.viewLifecycleOwner, CloudAlbumClickHandler3(self, self))
                    observeEvent(albumVm.favoriteResultState, self.viewLifecycleOwner, CloudAlbumLogger(self))
                    items.add(ListItem.AlbumItem(album, albumVmLazy.value, album.isNewArrival, false))
                }
                // submitContents receives the headers and rows together, so an empty album list
                // submits an empty list and clears any earlier rows.
                adapter.submitContents(items)
            }
            4 -> {
                val self = owner as PlaybackHistoryVideoFragment
                // The set holds the current selection; any element at all makes the toolbar's
                // right-side word visible, and an empty set hides it.
                val selectedVideos = value as Set<*>
                (self.toolbarViewModel.value as TitleInputViewModel).setRightWordVisible(selectedVideos.isNotEmpty())
            }
            5 -> {
                val self = owner as EqualizerFragment
                // Carries the band id, the slider level and whether the change came from the user,
                // which decides if the preset is edited too.
                val bandLevel = value as EqualizerViewModel.BandLevelChanged
                val bandId = bandLevel.bandId
                val level = bandLevel.level
                val fromUser = bandLevel.fromUser
                // Without an equalizer or a band level range, the event is dropped entirely and
                // nothing is saved or sent.
                self.equalizer?.bandLevelRange?.let { range ->
                    val newBandLevel: Short = (range[0] + level).toShort()
                    val presetName = self.equalizerViewModel.getSettingsJson()
                    Log.d(EqualizerFragment.TAG, "bandId: $bandId, bandLevel: $newBandLevel, fromUser: $fromUser ")
                    // The raw level, not the shifted value, is saved; only the media session
                    // command receives the shifted level.
                    self.equalizerViewModel.saveBandLevel(level, bandId.toString())
                    val mediaSessionConnection = self.playerViewModel.mediaSessionConnection
                    val bundle = Bundle()
                    bundle.putShort("equalizer_band_id", bandId.toShort())
                    bundle.putShort("equalizer_band_level", newBandLevel)
                    // Sends the band change to the media session under the
                    // equalizer_set_band_level command; the bundle key names must match what the
                    // receiving side reads.
                    mediaSessionConnection.sendCommand("equalizer_set_band_level", bundle, EqualizerCommand)
                    // Programmatic changes stop after the media command; only user changes rewrite
                    // the preset and the custom-preset list.
                    if (fromUser) {
                        self.equalizerViewModel.savePresetBandLevel(level, presetName, bandId.toString())
                        // Assumes presets contains an entry whose name equals presetName, since
                        // both lookups take the first filtered match by index 0.
                        val newIndexPreset: Int = self.presets.indexOf(self.presets.filter { it.name == presetName }[0])
                        val newPreset = self.presets.filter { it.name == presetName }[0]
                        self.equalizer?.let { equalizer ->
                            with(self) {
                                applyPreset(equalizer, newIndexPreset, newPreset, false)
                            }
                            // Remember the edited preset as a custom one
                            val model = self.equalizerViewModel
                            val presetKeys = model.settingUseCase.repository.equalizerCustomizedPresetList.toMutableList()
                            // The list is used as a set of names: a preset already marked custom
                            // is not added a second time.
                            if (!presetKeys.contains(presetName)) {
                                presetKeys.add(presetName)
                            }
                            model.settingUseCase.repository.setEqualizerCustomizedPresetList(presetKeys.toList())
                            self.equalizerViewModel.updateSelectedKey(newPreset.name)
                        }
                    }
                }
            }
            6 -> {
                val self = owner as FavoriteAlbumFragment
                // The value may be null and is passed through unchanged; the binding decides what
                // message to show for it.
                val query = value as String?
                self.binding.setEmptyMessage(query)
            }
            7 -> {
                val self = owner as FavoriteArtistFragment
                // The adapter gets the order first so that updateIndexBar, which runs last, sees
                // both the new order and the new bar visibility.
                val sortOrder = value as SortOrder?
                (self.binding.indexList.adapter as ArtistListAdapter).sortOrder = sortOrder
                // The index bar is shown only for ARTIST_NAME ordering; any other order, including
                // null, hides it.
                if (sortOrder == SortOrder.ARTIST_NAME) {
                    self.binding.indexList.setIndexBarVisibilityWithPadding(true)
                } else {
                    self.binding.indexList.setIndexBarVisibilityWithPadding(false)
                }
                self.binding.indexList.updateIndexBar()
            }
            8 -> {
                val self = owner as FavoriteMusicFragment
                val query = value as String?
                self.binding.setEmptyMessage(query)
            }
            9 -> {
                val self = owner as MusicListFragment
                val query = value as String?
                self.binding.setEmptyMessage(query)
            }
            10 -> {
                val self = owner as FavoriteVideoFragment
                val isVisible = value as Boolean
                (self.binding.recyclerView.adapter as? VideoListAdapter)?.submitFooters(ArrayList(if (isVisible) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else ArrayList()))
            }
            11 -> {
                // Here the owner is a view binding rather than a fragment, and the emitted flag
                // drives the pull-to-refresh spinner directly.
                val binding = owner as MainScreenBinding
                val isRefreshing = value as Boolean
                binding.refreshLayout.isRefreshing = isRefreshing
            }
            12 -> {
                val self = owner as MoreContentsFragment
                // A null pair or a null list skips the whole update, leaving the header, rows and
                // footer as they were.
                val musicList = value as Pair<*, *>?
                if (musicList != null) {
                    // nextId above 0 means another page is available; it only reaches the footer
                    // update at the end.
                    val nextId = (musicList.first as Number).toLong()
                    val musics = musicList.second as List<ItemMusic.Cloud>?
                    if (musics != null) {
                        val countHeader = self.binding.header
                        // The count text is always made visible, while the whole header row is
                        // hidden with GONE when there are no tracks.
                        countHeader.valueText.visibility = View.VISIBLE
                        countHeader.root.visibility = if (musics.isNotEmpty()) View.VISIBLE else View.GONE
                        // Creates an ItemMusicViewModel2 per track in the fragment's store and
                        // observes its navigate, share, download-error and dialog events on the
                        // view lifecycle.
                        val items = musics.map { cloud ->
                            val musicVmLazy = ViewModelLazy2(
                                ItemMusicViewModel2::class,
                                CloudTrackIdProvider4(cloud),
                                ViewModelStoreProducer(FragmentProvider(self)),
                                CloudMusicItemProvider2(self, cloud)
                            )
                            val musicVm = musicVmLazy.value
                            observeValue(musicVm.navigateEvent, self.viewLifecycleOwner, MoreContentsPlayHandler(self, self))
                            observeValue(musicVm.shareEvent, self.viewLifecycleOwner, MoreContentsAddHandler(self, self))
                            observeValue(musicVm.downloadErrorEvent, self.viewLifecycleOwner, MoreContentsMessageHandler(self))
                            observeValue(musicVm.dialogEvent, self.viewLifecycleOwner, MoreContentsDownloadHandler(musicVm, self))
                            ListItem.MusicItem(musicVmLazy.value, isNewArrival = cloud.isNewArrival)
                        }
                        // The header's playing state follows whether the list has tracks: any
                        // track sets it true, an empty list sets it false.
                        if (musics.isNotEmpty()) {
                            self.headerViewModel.setPlaying(true)
                            listOf(ListItem.HeaderPlayButtonSpaceItem())
                        } else {
                            self.headerViewModel.setPlaying(false)
                        }
                        (self.binding.recyclerView.adapter as MusicListAdapter).submitContents(ArrayList(items))
                        // Passes true when nextId > 0, e.g. nextId 40 gives true and nextId 0
                        // gives false.
                        self.updateFooter(nextId > 0L)
                    }
                }
            }
            13 -> {
                val self = owner as MyPlaylistDetailFragment
                val isVisible = value as Boolean
                (self.binding.tracks.adapter as? MusicListAdapter)?.submitFooters(ArrayList(if (isVisible) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else ArrayList()))
            }
            14 -> {
                val self = owner as PlaylistEditFragment
                // The library playlists become one summary header carrying their count and one
                // editable row each, both sharing the fragment's editViewModel.
                val list = value as List<ItemMyPlaylist.Library>
                val adapter = self.binding.recyclerView.adapter as MyPlaylistListAdapter
                // Headers go in before contents; for three playlists the header holds 3 and three
                // EditMyPlaylistItem rows follow.
                adapter.updateHeaders(listOf(ListItem.HeaderSummaryCountsItem(list.size)))
                adapter.submitContents(ArrayList(list.map { ListItem.EditMyPlaylistItem(it, self.editViewModel) }))
            }
            15 -> {
                val self = owner as AlbumDetailOfflineFragment
                // Only an explicit false pops the back stack; null and true are both ignored.
                val isLoading = value as Boolean?
                if (isLoading == false) self.requireActivity().supportFragmentManager.popBackStack()
            }
            16 -> {
                val self = owner as ChildAlbumFragment
                val query = value as String?
                self.binding.setEmptyMessage(query)
            }
            17 -> {
                val self = owner as AlbumPagerChildFragment
                // Rows are expected to be cloud albums, which the later cast to ItemAlbum.Cloud
                // relies on.
                val albumList = value as List<ItemAlbum>
                val items = albumList.map {
                    // map is inline, so this return leaves onChanged itself: one Local album
                    // anywhere in the list means no rows are submitted for this emission, even for
                    // the cloud albums mapped before it.
                    if (it is ItemAlbum.Local) return
                    // One AlbumDetailViewModel2 per album from the fragment's store, with its
                    // play, add, download and favorite results observed on the view lifecycle.
                    val vmLazy = ViewModelLazy2(
                        AlbumDetailViewModel2::class,
                        AlbumKeyProvider(it),
                        ViewModelStoreProducer(FragmentProvider(self)),
                        AlbumItemProvider2(self, it)
                    )
                    val vm = vmLazy.value
                    observeValue(vm.playEventState, self.viewLifecycleOwner, CloudAlbumActionHandler(self, self))
                    observeEvent(vm.addEventState, self.viewLifecycleOwner, AlbumPlayHistoryHandler(self))
                    observeValue(vm.downloadEventState, self.viewLifecycleOwner, AlbumHistoryAction(self, self))
                    observeEvent(vm.favoriteResultState, self.viewLifecycleOwner, AlbumHistoryAnalyticsCallback(self))
                    ListItem.AlbumItem(it as ItemAlbum.Cloud, vmLazy.value)
                }
                (self.binding.list.adapter as AlbumListAdapter).submitContents(ArrayList(items))
            }
            18 -> {
                val self = owner as PlaybackHistoryMusicFragment
                val query = value as String?
                self.binding.setEmptyMessage(query)
            }
            19 -> {
                val self = owner as PagerChildPlaylistFragment
                val isVisible = value as Boolean
                (self.binding.list.adapter as? PlaylistListAdapter)?.submitFooters(ArrayList(if (isVisible) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else ArrayList()))
            }
            20 -> {
                val self = owner as PlaybackHistoryVideoFragment2
                // The Event wrapper hands out its content once; a redelivered event, for example
                // after the view is recreated, yields null and does not refetch.
                val event = value as Event<Unit>
                event.contentIfNotHandled?.let {
                    self.videoViewModel.fetchVideos()
                }
            }
            21 -> {
                val self = owner as PlayerFragment
                // The title is compared with the toolbar's current title first, and set is called
                // only when they differ; null is a valid title here.
                val title = value as String?
                if (self.toolbarViewModel.title.get() != title) {
                    self.toolbarViewModel.title.set(title)
                }
            }
            22 -> {
                val self = owner as PagerChildMusicFragment
                val isRefreshing = value as Boolean
                self.binding.refreshLayout.isRefreshing = isRefreshing
            }
            23 -> {
                val self = owner as PagerChildVideoFragment
                // Each cloud video gets an ItemVideoViewModel from the fragment's store, seeded
                // from the player view model before its observers are attached.
                val list = value as List<ItemVideo.Cloud>
                val adapter = self.binding.fastScrollRecyclerView.adapter as VideoListAdapter
                ArrayList<ListItem>()
                val items = list.map {
                    val viewModelLazy = ViewModelLazy2(
                        ItemVideoViewModel::class,
                        TrackIdProvider4(it),
                        ViewModelStoreProducer(FragmentProvider(self)),
                        VideoItemFactoryProvider(self, it)
                    )
                    val viewModel = viewModelLazy.value
                    // isFavorite is set to true exactly when this item's trackId equals the
                    // player's current track id; a missing itemVideoData makes it compare null
                    // with the current id.
                    viewModel.isFavorite.value = viewModel.itemVideoData.value?.trackId == self.playerViewModelLazy.value.currentTrackId.value
                    // isDownloadable copies the player's isPreparing value as it stands at mapping
                    // time; later changes are not tracked here.
                    viewModel.isDownloadable.value = self.playerViewModelLazy.value.isPreparing.value
                    val observedViewModel = viewModelLazy.value
                    // All four result sources are observed on the view lifecycle, so they stop
                    // when the fragment's view is destroyed.
                    observeValue(observedViewModel.favoriteResultData, self.viewLifecycleOwner, RankingVideoAddAction(self, self))
                    observeValue(observedViewModel.deleteResultData, self.viewLifecycleOwner, VideoItemObserver(self, self))
                    observeValue(observedViewModel.toggleFavoriteResultData, self.viewLifecycleOwner, VideoClickHandler(self))
                    observeValue(observedViewModel.shareResultData, self.viewLifecycleOwner, ActivityBinder(observedViewModel, self))
                    ListItem.VideoItem(viewModelLazy.value, self.viewLifecycleOwner, true)
                }
                // The new rows replace everything on each emission, so an empty list clears the
                // adapter.
                adapter.submitContents(ArrayList(items))
            }
            24 -> {
                val self = owner as GenrePlaylistListFragment
                // Only the playlists field of the value is used; each playlist gets a
                // PlaylistDetailViewModel3 from the fragment's store.
                val searchGenrePlaylist = value as SearchGenrePlaylist
                val items = searchGenrePlaylist.playlists.map {
                    val vmLazy = ViewModelLazy2(
                        PlaylistDetailViewModel3::class,
                        PlaylistIdSupplier2(it),
                        ViewModelStoreProducer(FragmentProvider(self)),
                        PlaylistItemFactory(self, it)
                    )
                    val vm = vmLazy.value
                    // Four event sources per playlist are observed on viewLifecycleOwner, each
                    // with a handler bound to this fragment.
                    observeEvent(vm.playlistEvent, self.viewLifecycleOwner, PlaylistPlayLambda(vm, self, self))
                    observeEvent(vm.removeEvent, self.viewLifecycleOwner, SearchPlaylistPlayHandler(self))
                    observeValue(vm.event, self.viewLifecycleOwner, PlaylistSearchAnalyticsAction(self))
                    observeEvent(vm.updateEvent, self.viewLifecycleOwner, SearchPlaylistAction(self, self))
                    ListItem.PlaylistItem(it, vmLazy.value)
                }
                (self.binding.recyclerView.adapter as PlaylistListAdapter).submitContents(ArrayList(items))
            }
            25 -> {
                val self = owner as SearchResultAlbumFragment
                // Pair of the next page id and the albums; a null pair or null list leaves the
                // screen untouched.
                val result = value as Pair<*, *>?
                if (result != null) {
                    val nextId = (result.first as Number).toLong()
                    val albumList = result.second as List<ItemAlbum>?
                    if (albumList != null) {
                        val adapter = self.binding.resultList.adapter as AlbumListAdapter
                        val items = albumList.map {
                            // As in the album pager branch, a Local album returns from onChanged,
                            // so neither submitContents, the empty view nor the footer is updated for
                            // this emission.
                            if (it is ItemAlbum.Local) return
                            val vmLazy = ViewModelLazy2(
                                AlbumDetailViewModel2::class,
                                AlbumTitleProvider(it),
                                ViewModelStoreProducer(FragmentProvider(self)),
                                CloudAlbumItemProvider(self, it)
                            )
                            val vm = vmLazy.value
                            // Observed once per view model and view lifecycle, as each page posts
                            // the whole list again.
                            if (ScreenObserver.isFirstObservation(vm, self.viewLifecycleOwner)) {
                                observeValue(vm.playEventState, self.viewLifecycleOwner, AlbumClickAction(self, self))
                                observeValue(vm.addEventState, self.viewLifecycleOwner, CloudAlbumClickHandler(self, self))
                                observeValue(vm.downloadEventState, self.viewLifecycleOwner, CloudAlbumClickHandler2(self, self))
                                observeValue(vm.favoriteResultState, self.viewLifecycleOwner, SearchAlbumTracker(self))
                            }
                            // Binds the search view model to the layout once per mapped album; the
                            // value does not change within the loop.
                            self.binding.setViewModel(self.searchViewModel2)
                            ListItem.AlbumItem(it as ItemAlbum.Cloud, vmLazy.value)
                        }
                        // The view model posts the whole list (a new keyword's page alone, or the
                        // further page with those before it), so it replaces the rows.
                        adapter.submitContents(ArrayList(items))
                        // The search-visible flag is true only for an empty result, e.g. zero
                        // albums gives true and any album gives false.
                        self.contentsViewModel.setSearchVisible(items.isEmpty())
                        // The load-more footer is driven by nextId > 0, e.g. nextId 20 gives true,
                        // together with the fragment's footerViewModel.
                        self.updateFooter(nextId > 0L, self.footerViewModel)
                    }
                }
            }
            26 -> {
                val self = owner as SearchResultAllFragment
                // SearchTieups supplies both the tracks to show and nextId, which decides whether
                // the "more" link is offered.
                val tieups = value as SearchTieups
                // A new listener instance is added to the tie-up list on every emission, before
                // the rows are submitted.
                self.binding.tieupList.addOnLayoutChangeListener(LayoutChangeListener(self))
                val adapter = self.binding.tieupList.adapter as MusicListAdapter
                val items = ArrayList<ListItem>()
                val tieupItems = tieups.items
                val nextId = tieups.nextId
                // Each tie-up track gets a CloudMusicViewModel from the fragment's store with its
                // navigate, share, download-error and dialog events observed.
                for (cloud in tieupItems) {
                    val vmLazy = ViewModelLazy2(
                        CloudMusicViewModel::class,
                        CloudTrackIdProvider6(cloud),
                        ViewModelStoreProducer(FragmentProvider(self)),
                        TieupItemProvider(self, cloud)
                    )
                    val vm = vmLazy.value
                    observeValue(vm.navigateEvent, self.viewLifecycleOwner, SearchResultLambda(self, self))
                    observeValue(vm.shareEvent, self.viewLifecycleOwner, SearchResultPlayLambda2(self, self))
                    observeValue(vm.downloadErrorEvent, self.viewLifecycleOwner, SearchAllTabAnalyticsAction(self))
                    observeValue(vm.dialogEvent, self.viewLifecycleOwner, DownloadAlbumAction(vm, self))
                    items.add(ListItem.MusicItem(vmLazy.value))
                }
                // With nextId above 0 the "more" text shows and the tie-up layout accepts taps;
                // otherwise the text is INVISIBLE, so it keeps its space, and the layout stops
                // taking taps.
                if (nextId > 0L) {
                    self.binding.textMoreTieup.visibility = View.VISIBLE
                    self.binding.tieupLayout.isClickable = true
                } else {
                    self.binding.textMoreTieup.visibility = View.INVISIBLE
                    self.binding.tieupLayout.isClickable = false
                }
                // Rows are submitted last, after the "more" link state is settled.
                adapter.submitContents(items)
            }
            27 -> {
                val self = owner as SearchResultFragment2
                val isLoading = value as Boolean
                // Only the start of loading is handled; a false value neither fades back in nor
                // hides the loading view.
                if (isLoading) {
                    // The fade-out is requested first, then the result area is set visible with
                    // the same true value.
                    self.fadeOutOnLayout()
                    self.contentsViewModel.setResultVisible(isLoading)
                }
            }
            28 -> {
                val self = owner as SearchFragment2
                val isLoading = value as Boolean
                // Only true triggers the fade-out; false is ignored and nothing here reverses it.
                if (isLoading) {
                    self.fadeOutOnLayout()
                }
            }
            else -> {
                // Every case number not listed above, not just one, lands here, so an unrecognised
                // caseId is treated as the video search result screen.
                val self = owner as SearchVideoFragment
                // Pair of the next page id and the cloud videos; a null pair or null list skips
                // the update.
                val result = value as Pair<*, *>?
                if (result != null) {
                    val nextId = (result.first as Number).toLong()
                    val videoList = result.second as List<ItemVideo.Cloud>?
                    if (videoList != null) {
                        val adapter = self.binding.resultList.adapter as VideoListAdapter
                        val items = videoList.map {
                            val viewModelLazy = ViewModelLazy2(
                                ItemVideoViewModel::class,
                                CloudVideoTrackIdProvider3(it),
                                ViewModelStoreProducer(FragmentProvider(self)),
                                VideoItemProvider(self, it)
                            )
                            val viewModel = viewModelLazy.value
                            // Seeds isFavorite from whether the item's trackId equals the activity
                            // view model's current track id, and isDownloadable from its
                            // isPreparing value, before the observers are added.
                            viewModel.isFavorite.value = viewModel.itemVideoData.value?.trackId == self.mainActivityViewModel.currentTrackId.value
                            viewModel.isDownloadable.value = self.mainActivityViewModel.isPreparing.value
                            val observedViewModel = viewModelLazy.value
                            observeValue(observedViewModel.favoriteResultData, self.viewLifecycleOwner, VideoSearchSelectHandler(self, self))
                            observeValue(observedViewModel.deleteResultData, self.viewLifecycleOwner, SearchResultVideoHandler(self, self))
                            observeValue(observedViewModel.toggleFavoriteResultData, self.viewLifecycleOwner, CloudVideoAnalyticsHandler(self))
                            observeValue(observedViewModel.shareResultData, self.viewLifecycleOwner, ActivityObserver2(observedViewModel, self))
                            ListItem.VideoItem(viewModelLazy.value, self.viewLifecycleOwner)
                        }
                        // The whole list so far replaces the rows, as on the album tab; the
                        // load-more footer follows nextId > 0.
                        adapter.submitContents(ArrayList(items))
                        // An empty result sets search-visible true and any video sets it false,
                        // matching the album tab.
                        self.contentsViewModel.setSearchVisible(items.isEmpty())
                        self.updateFooter(nextId > 0L, self.footerLoadMoreViewModel)
                    }
                }
            }
        }
    }
}
