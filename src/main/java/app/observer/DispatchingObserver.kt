/*
 * Routes LiveData emissions to one of many screen-specific handlers, chosen by the integer type
 * fixed at construction. In every branch, target is cast to the host that handler expects and
 * value to the payload it observes. Branches push the value into bound views and adapters, feed it
 * to view models, or launch fetch coroutines on a view model scope. Several list branches build
 * one keyed lazy view model per item, wire its event LiveData to the fragment, then submit
 * ListItems to the adapter. Any type outside 0 to 28 falls into the paging footer branch, which
 * ignores value entirely.
 */
package app.observer

import android.media.audiofx.Equalizer
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.ui.list.AlbumAdapter as AlbumListAdapter
import app.ui.list.HomeBannerAdapter
import app.ui.list.ListMenuAdapter
import app.ui.list.MyPlaylistAdapter as MyPlaylistListAdapter
import app.ui.list.SectionedMusicAdapter
import app.ui.list.VideoListAdapter

import app.livedata.observeEvent
import app.livedata.observeEvent as observeValue

import app.ui2.AddMusicFragment2
import app.ui2.AddMusicMyPlaylistFragment
import app.ui2.AlbumDetailOfflineFragment
import app.ui2.ArtistSongsFragment
import app.ui2.CheckableVideoFactoryProducer
import app.ui2.AlbumListFragment as ChildAlbumFragment
import app.ui2.AlbumCloudPlayHandler as CloudAlbumActionObserver
import app.ui2.AlbumAnalyticsAction as CloudAlbumAnalyticsObserver
import app.ui2.AlbumDetailItemFactory as CloudAlbumFactoryProducer
import app.ui2.AlbumIdentifierProvider as CloudAlbumKeyProducer
import app.ui2.CloudAlbumSelectObserver
import app.ui2.AbstractCtxBottomSheet as CtxMenuBottomSheet
import app.ui2.EqualizerFragment
import app.ui2.FavoriteMusicFragment
import app.ui2.HomeFragment
import app.ui2.MaintenanceKeyProducer
import app.ui2.MiniPlayerHostFragment
import app.ui2.CloudAlbumAction as MoreContentsAlbumActionObserver
import app.ui2.AlbumCloudAnalyticsLogger as MoreContentsAlbumAnalyticsObserver
import app.viewmodel2.FetchHomeContinuation
import app.viewmodel2.FetchMusicListCoroutine
import app.viewmodel2.OfflineVideoListFetchCoroutine
import app.viewmodel2.ItemAlbumViewModelFactory
import app.ui2.AlbumIdSupplier as MoreContentsAlbumKeyProducer
import app.ui2.CloudAlbumLambda as MoreContentsAlbumSelectObserver
import app.ui2.MoreContentsFragment
import app.ui2.OpenCloudAlbumAction as MoreContentsOpenAlbumObserver
import app.ui2.MusicListFragment
import app.ui2.MyPlaylistDetailFragment
import app.ui2.NoticeKeyProducer
import app.ui2.OfflineChildMusicFragment
import app.ui2.FavoriteAlbumFragment
import app.ui2.OfflineFragment as OfflineVideoFragment
import app.ui2.OpenCloudAlbumObserver
import app.ui2.OtherApplicationFragment
import app.ui2.OtherInformationFragment
import app.ui2.SearchResultFragment2 as PagingListFragment
import app.ui2.PlaybackHistoryVideoFragment
import app.ui2.ShareFragment as PlayerFragment
import app.ui2.PlaylistEditFragment
import app.ui2.SearchResultAlbumFragment as RefreshableContentFragment
import app.ui2.RefreshableListFragment
import app.ui2.RefreshablePageFragment
import app.ui2.SectionedMusicFragment
import app.ui2.SwipeRefreshFragment
import app.ui2.TitleFragment
import app.ui2.StringProvider as TrackIdKeyProducer
import app.ui2.VideoCheckChangedObserver
import app.ui2.VideoItemClickObserver

import app.ui3.ViewModelFactoryProducer as DefaultFactoryProducer
import app.ui3.FragmentProvider as FragmentProducer
import app.ui3.ViewModelLazy2 as KeyedViewModelLazy
import app.ui3.ViewModelStoreProducer

import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.HomeItemBanner
import jp.alvono.recmusic.model.Information
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.ItemMenuInformationViewModel

import kotlinx.coroutines.launch

import app.viewmodel2.AlbumDetailViewModel2
import app.viewmodel2.ItemAlbumViewModel
import app.viewmodel2.ItemVideoViewModel3

import app.databinding.MainScreenBinding

import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent

/**
 * Observer shared by several screens; [type] selects which handler runs for [target].
 */
class DispatchingObserver(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : Observer<Any?> {

    /**
     * Runs once per emission and keeps no state between calls beyond target and type, so each
     * branch recomputes everything from the current value and the target's current fields; a type
     * that does not match target or value fails at the first cast.
     */
    override fun onChanged(value: Any?) {
        when(type) {
            0 -> {
                val activity = target as MainActivity
                val uri = value as Uri?
                val firebaseAnalyticsHelper = activity.analyticsLogger

                if (uri != null) {
                    // The widget size is read from the wds query parameter; a link without that
                    // parameter is still logged, with an empty string in its place, while a null
                    // uri logs nothing.
                    firebaseAnalyticsHelper.logEvent2(
                        UiEvent.WIDGET_TRANSITION_TO_MY_PLAYLIST,
                        BundleKey.screenId,
                        ScreenNames.getScreenId("\u30e9\u30a4\u30d6\u30e9\u30ea_My\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8\u8a73\u7d30"),
                        BundleKey.widgetSize,
                        uri.getQueryParameter("wds") ?: ""
                    )
                }
            }
            1 -> {
                val sheet = target as CtxMenuBottomSheet
                val item = value as MyPlaylistDetail.Default?
                var plyName = ""
                val ctxMenu = sheet.ctxMenu
                // The playlist name is logged only when the sheet's context menu is a playlist
                // menu; any other menu logs an empty name.
                if (ctxMenu is CtxMenu.Playlist) {
                    plyName = ctxMenu.playlist.playlistName
                }
                sheet.firebaseAnalyticsHelper.logPlayLast(sheet.fromScreenKey, plyName, null)
                // Order matters for failure: the play-last event is already logged before item!!
                // throws on a null emission, and in that case dismissSheet is never reached.
                sheet.onMyPlaylistAction(sheet.fromScreenKey, item!!)
                sheet.dismissSheet()
            }
            2 -> {
                val fragment = target as AddMusicFragment2
                val query = value as String?
                if(query != null) {
                    val viewModel = fragment.inputViewModel
                    // postValue hands the query to the main thread asynchronously, so observers of
                    // queryText see it after this callback returns; a null query is dropped
                    // entirely.
                    viewModel.queryText.postValue(query)
                }
            }
            3 -> {
                val fragment = target as AddMusicMyPlaylistFragment
                val adapter = fragment.binding.recyclerView.adapter as MyPlaylistListAdapter
                // replaceContents receives a one-element list holding only the header action item;
                // the playlist rows are submitted separately below.
                adapter.replaceContents(ArrayList(listOf(ListItem.HeaderActionMyPlaylistItem(fragment.headerViewModel))))
                @Suppress("UNCHECKED_CAST")
                val items = (value as List<ItemMyPlaylist.Library>).map {
                    // Every row shares the fragment's single myPlaylistViewModel rather than
                    // getting a per-playlist view model.
                    ListItem.AddMusicToMyPlaylistItem(it, fragment.myPlaylistViewModel)
                }
                adapter.submitContents(ArrayList(items))
            }
            4 -> {
                val fragment = target as OtherApplicationFragment
                val adapter = fragment.binding.list.adapter as? ListMenuAdapter
                // The safe cast makes a missing or different adapter a no-op; true yields one mini
                // player margin footer, false an empty footer list.
                adapter?.submitFooters(
                    ArrayList(if (value as Boolean) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                    else mutableListOf())
                )
            }
            5 -> {
                val fragment = target as PlaybackHistoryVideoFragment
                val adapter = fragment.binding.recyclerView.adapter as VideoListAdapter
                @Suppress("UNCHECKED_CAST")
                val contents = (value as List<ItemVideo.Cloud>).map {
                    // The track id string is used twice, as the key for the view model and as the
                    // row id in CheckableVideoItem.
                    val trackId = it.trackId.toString()
                    val viewModelLazy = KeyedViewModelLazy(
                        ItemVideoViewModel3::class,
                        TrackIdKeyProducer(trackId),
                        ViewModelStoreProducer(FragmentProducer(fragment)),
                        CheckableVideoFactoryProducer(fragment, it)
                    )
                    // Reading value resolves the view model from the fragment's store, using the
                    // given key and factory producers; the observers below need that instance, so
                    // it is resolved before the row is built.
                    val viewModel = viewModelLazy.value
                    // Observers are attached on every emission; a reused view model first drops
                    // the pair attached by an earlier emission, so it keeps a single pair.
                    viewModel.videoState.removeObservers(fragment)
                    viewModel.videoResult.removeObservers(fragment)
                    // These observers are bound to the fragment itself, not to its view lifecycle
                    // owner as in the album branches.
                    viewModel.videoState.observeEvent(fragment, VideoItemClickObserver(fragment))
                    viewModel.videoResult.observeEvent(fragment, VideoCheckChangedObserver(fragment))
                    ListItem.CheckableVideoItem(trackId, viewModelLazy.value)
                }
                adapter.submitContents(ArrayList(contents))
            }
            6 -> {
                val equalizer = target as EqualizerFragment
                val audioEqualizer = value as Equalizer
                // MAX_BAND is the last valid band index: with 5 bands the loop covers 0..4, and
                // with 0 bands the range 0..-1 is empty and nothing is written.
                val MAX_BAND = audioEqualizer.numberOfBands - 1
                // The Equalizer band level range is a pair of millibel values, minimum then
                // maximum; only the minimum is used. A null range throws at levelRange!! inside
                // the loop, so it fails only when there is at least one band.
                val levelRange = audioEqualizer.bandLevelRange?.get(0)
                // The settings JSON is read once, before the loop, and passed as the preset name
                // for every band.
                val presetName = equalizer.equalizerViewModel.getSettingsJson()
                for (band in 0..MAX_BAND) {
                    // levels are shown relative to the lowest supported level
                    val level = audioEqualizer.getBandLevel(band.toShort()) - levelRange!!
                    equalizer.binding.equalizerView.setBandLevel(band, level)
                    // Each band's level goes to the view, the preset store and the current-level
                    // store, keyed by the band index as a string such as "0".
                    equalizer.equalizerViewModel.savePresetBandLevel(level, presetName, band.toString())
                    equalizer.equalizerViewModel.saveBandLevel(level, band.toString())
                }
            }
            7 -> {
                val fragment = target as FavoriteAlbumFragment
                // The Boolean drives the refresh spinner directly; a null value fails the cast.
                fragment.binding.refreshLayout.isRefreshing = value as Boolean
            }
            8 -> {
                val fragment = target as FavoriteMusicFragment
                fragment.binding.swipeToRefresh.isRefreshing = value as Boolean
            }
            9 -> {
                val fragment = target as MusicListFragment
                fragment.binding.swipeRefreshLayout.isRefreshing = value as Boolean
            }
            10 -> {
                val fragment = target as ChildAlbumFragment
                @Suppress("UNCHECKED_CAST")
                val items = (value as List<ItemAlbum>).map {
                    // a local album cancels the whole update
                    if (it is ItemAlbum.Local) {
                        // return exits onChanged itself from inside the inline map, so nothing
                        // reaches the adapter. View models already built for earlier albums in the
                        // list keep the observers attached to them.
                        return
                    }
                    val viewModelLazy = KeyedViewModelLazy(
                        AlbumDetailViewModel2::class,
                        CloudAlbumKeyProducer(it),
                        ViewModelStoreProducer(FragmentProducer(fragment)),
                        CloudAlbumFactoryProducer(fragment, it)
                    )
                    val viewModel = viewModelLazy.value
                    // Observers are bound to the view lifecycle owner, so LiveData drops them when
                    // the fragment's view is destroyed.
                    viewModel.playEventState.observeEvent(fragment.viewLifecycleOwner, OpenCloudAlbumObserver(fragment, fragment))
                    viewModel.addEventState.observeValue(fragment.viewLifecycleOwner, CloudAlbumActionObserver(fragment))
                    viewModel.downloadEventState.observeEvent(fragment.viewLifecycleOwner, CloudAlbumSelectObserver(fragment, fragment))
                    viewModel.favoriteResultState.observeValue(fragment.viewLifecycleOwner, CloudAlbumAnalyticsObserver(fragment))
                    // The cast to Cloud is reached only for albums that did not match Local above.
                    ListItem.AlbumItem(it as ItemAlbum.Cloud, viewModelLazy.value)
                }
                val adapter = fragment.binding.list.adapter as AlbumListAdapter
                adapter.submitContents(ArrayList(items))
            }
            11 -> {
                val binding = target as MainScreenBinding
                @Suppress("UNCHECKED_CAST")
                val list  = value as List<HomeItemBanner>
                // The adapter's whole list is replaced with a mutable copy, and
                // notifyDataSetChanged redraws every row instead of diffing.
                binding.playlistsList.adapter.let {
                    (it as HomeBannerAdapter).items = list.toMutableList()
                    it.notifyDataSetChanged()
                }
            }
            12 -> {
                val fragment = target as HomeFragment
                val stvState = value as Boolean

                val viewModel = fragment.homeViewModel
                // When shopItems has no value yet, apply equals stvState and nothing
                // is fetched; a fetch only starts when the stored value differs from the emitted
                // one.
                val apply = viewModel.shopItems.value as Boolean? ?: stvState
                // Worked example: shopItems holds false and true is emitted, so apply is false,
                // the two differ, loading is set and a fetch launches. If shopItems holds true and
                // true is emitted, nothing happens.
                if(stvState != apply){
                    // loading is set synchronously before the coroutine starts, so
                    // observers see the loading state before the home fetch runs.
                    viewModel.loading.value = true
                    viewModel.viewModelScope.launch {
                        // The continuation receives the view model through a property before being
                        // invoked as a function inside the coroutine; viewModelScope cancels it
                        // when the view model is cleared.
                        FetchHomeContinuation().also { it.viewModel = viewModel }()
                    }
                }
            }
            13 -> {
                val fragment = target as OtherInformationFragment
                val information = value as Information

                val noticeClass = ItemMenuInformationViewModel::class
                val noticeStore = ViewModelStoreProducer(FragmentProducer(fragment)).invoke()
                val noticeFactory = DefaultFactoryProducer(fragment).invoke()
                // The store key is the class's qualified name plus a colon and the producer's key,
                // so notice and maintenance get separate instances of the same class whenever
                // their two keys differ.
                val noticeViewModel = ViewModelProvider(noticeStore, noticeFactory)
                    .get(noticeClass.qualifiedName + ":" + NoticeKeyProducer.invoke(), noticeClass.java)
                // A section starts expanded only when its list has entries; an empty notice list
                // leaves it collapsed.
                noticeViewModel.isExpanded.set(information.noticeList.isNotEmpty())

                val maintenanceClass = ItemMenuInformationViewModel::class
                val maintenanceStore = ViewModelStoreProducer(FragmentProducer(fragment)).invoke()
                val maintenanceFactory = DefaultFactoryProducer(fragment).invoke()
                // Same lookup as the notice view model, differing only in the key producer.
                val maintenanceViewModel = ViewModelProvider(maintenanceStore, maintenanceFactory)
                    .get(maintenanceClass.qualifiedName + ":" + MaintenanceKeyProducer.invoke(), maintenanceClass.java)
                maintenanceViewModel.isExpanded.set(information.maintenanceList.isNotEmpty())
            }
            14 -> {
                val fragment = target as MoreContentsFragment
                @Suppress("UNCHECKED_CAST")
                val pair = value as Pair<Long, List<ItemAlbum.Cloud>?>?
                if (pair != null) {
                    // offset drives the footer: a positive offset calls updateFooter(true), and
                    // zero or a negative value calls updateFooter(false).
                    val offset = pair.first
                    val newItems = pair.second
                    // A null pair or a null item list leaves both adapter and footer untouched; an
                    // empty list still submits empty contents and updates the footer.
                    if (newItems != null) {
                        val listItems: List<ListItem.AlbumItem> = newItems.map {
                            val viewModelLazy = KeyedViewModelLazy(
                                AlbumDetailViewModel2::class,
                                MoreContentsAlbumKeyProducer(it),
                                ViewModelStoreProducer(FragmentProducer(fragment)),
                                { ItemAlbumViewModelFactory(fragment.headerFactory, it) }
                            )
                            val viewModel = viewModelLazy.value
                            viewModel.playEventState.observeEvent(fragment.viewLifecycleOwner, MoreContentsOpenAlbumObserver(fragment, fragment))
                            viewModel.addEventState.observeValue(fragment.viewLifecycleOwner, MoreContentsAlbumActionObserver(fragment))
                            viewModel.downloadEventState.observeEvent(fragment.viewLifecycleOwner, MoreContentsAlbumSelectObserver(fragment, fragment))
                            viewModel.favoriteResultState.observeValue(fragment.viewLifecycleOwner, MoreContentsAlbumAnalyticsObserver(fragment))
                            // These rows also carry the album's new-arrival flag, which the rows
                            // built in branch 10 do not pass.
                            ListItem.AlbumItem(it, viewModelLazy.value, it.isNewArrival)
                        }
                        (fragment.binding.recyclerView.adapter as AlbumListAdapter).submitContents(ArrayList(listItems))
                        fragment.updateFooter(offset > 0)
                    }
                }
            }
            15 -> {
                val fragment = target as SectionedMusicFragment
                val adapter = fragment.binding.recyclerView.adapter as? SectionedMusicAdapter
                // true gives two footers, the plain margin then the mini player margin; false
                // keeps only the plain margin.
                adapter?.submitFooters(
                    ArrayList(if (value as Boolean) mutableListOf<ListItem>(
                        ListItem.FooterMarginItem(),
                        ListItem.FooterMiniPlayerMarginItem()
                    ) else mutableListOf<ListItem>(ListItem.FooterMarginItem()))
                )
            }
            16 -> {
                val fragment = target as MyPlaylistDetailFragment
                // value is cast without a nullable type, so a null detail fails here before any
                // title or list is written.
                val item = value as MyPlaylistDetail.Default
                fragment.toolbarViewModel.title.set(item.playlistName)
                // The name goes both to the toolbar view model's observable and straight to the
                // bound title view.
                fragment.binding.toolbarBinding.titleView.text = item.playlistName
                fragment.detailButtonsViewModel.musicList.value = item.musics
                fragment.userProfileViewModel.profileData.value = item.profile
            }
            17 -> {
                val fragment = target as PlaylistEditFragment
                val adapter = fragment.binding.recyclerView.adapter as? MyPlaylistListAdapter
                // Same footer rule as the sectioned music branch: the plain margin is always
                // present, and the mini player margin is added only when value is true.
                adapter?.submitFooters(
                    ArrayList(if(value as Boolean) mutableListOf<ListItem>(
                        ListItem.FooterMarginItem(),
                        ListItem.FooterMiniPlayerMarginItem()
                    )
                    else mutableListOf<ListItem>(ListItem.FooterMarginItem()))
                )
            }
            18 -> {
                val fragment = target as AlbumDetailOfflineFragment
                // The emitted value is never read; any emission, null included, shows the
                // offline-album error toast.
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.toast_message_error_offline_album),
                    Toast.LENGTH_SHORT
                ).show()
            }
            19 -> {
                val fragment = target as ArtistSongsFragment
                val adapter = fragment.binding.recyclerView.adapter as? AlbumListAdapter
                // Unlike the sectioned and playlist-edit branches, false here yields no footer at
                // all, and true yields only the mini player margin.
                adapter?.submitFooters(
                    ArrayList(if(value as Boolean) mutableListOf<ListItem>(
                        ListItem.FooterMiniPlayerMarginItem()
                    ) else mutableListOf())
                )
            }
            20 -> {
                val fragment = target as OfflineChildMusicFragment
                val query = value as String?
                if(query != null) {
                    val viewModel = fragment.offlineChildViewModel
                    // Same pattern as the add-music query: a null query is dropped, and postValue
                    // delivers it on the main thread after this call.
                    viewModel.query.postValue(query)
                }
            }
            21 -> {
                val fragment = target as OfflineVideoFragment
                // Any non-empty list, whatever its element type, triggers both loads; an empty
                // list leaves loading untouched.
                val videoExists = (value as List<*>).isNotEmpty()
                if (videoExists) {
                    val offlineVideoViewModel = fragment.offlineVideoViewModel
                    // loading is set before each launch so each of the two loads starts in the
                    // loading state.
                    offlineVideoViewModel.loading.value = true
                    // Both loads are launched on viewModelScope, so they are cancelled together
                    // when the offline video view model is cleared.
                    offlineVideoViewModel.viewModelScope.launch {
                        FetchMusicListCoroutine(offlineVideoViewModel)()
                    }
                    offlineVideoViewModel.loading.value = true
                    offlineVideoViewModel.viewModelScope.launch {
                        OfflineVideoListFetchCoroutine(offlineVideoViewModel)()
                    }
                }
            }
            22 -> {
                val fragment = target as TitleFragment
                // A null title is passed to the binding unchanged rather than replaced with a
                // default.
                val title = value as String?
                fragment.binding.setTitle(title)
            }
            23 -> {
                val fragment = target as SwipeRefreshFragment
                val refreshing = value as Boolean
                // The Boolean drives the spinner directly; a null value fails the cast.
                fragment.binding.swipeRefreshLayout.isRefreshing = refreshing
            }
            24 -> {
                val fragment = target as PlayerFragment
                val contentsType = value as String?
                if (contentsType == PlayerPlaylist.ContentsType.PLAYLIST.type || contentsType == PlayerPlaylist.ContentsType.ALBUM.type) {
                    fragment.toolbarViewModel.isMenuEnabled.value =  true
                }
                else if (contentsType == PlayerPlaylist.ContentsType.USER_PLAYLIST.type) {
                    fragment.run {
                        val viewModel = toolbarViewModel
                        // this.viewModel is the fragment's own view model, distinct from the local
                        // toolbar view model named viewModel just above.
                        val hasListItem: Boolean = this.viewModel.run {
                            // A missing playlist id is checked as -1, so the menu is enabled
                            // unless -1 itself is cached.
                            !playlistCache.contains(playlistIdLiveData.value ?: -1L)
                        }
                        viewModel.isMenuEnabled.value = hasListItem
                    }
                } else {
                    fragment.toolbarViewModel.isMenuEnabled.value = false
                }

            }
            25 -> {
                val fragment = target as RefreshablePageFragment
                val refreshing = value as Boolean
                // Same spinner rule as the other refreshable screens, on this fragment's own
                // layout.
                fragment.binding.swipeRefreshLayout.isRefreshing = refreshing
            }
            26 -> {
                val fragment = target as RefreshableListFragment
                val refreshing = value as Boolean
                fragment.binding.swipeRefreshLayout.isRefreshing = refreshing
            }
            27 -> {
                val fragment = target as RefreshableContentFragment
                val refreshing = value as Boolean
                // This fragment's layout names its refresh view swipeRefresh rather than
                // swipeRefreshLayout.
                fragment.binding.swipeRefresh.isRefreshing = refreshing
            }
            28 -> {
                val fragment = target as MiniPlayerHostFragment
                val visible = value as Boolean
                // GONE, not INVISIBLE, so the hidden margin takes no layout space.
                fragment.binding.miniPlayerMargin.visibility = if (visible) View.VISIBLE else View.GONE
            }
            else -> {
                val fragment = target as PagingListFragment
                // value is not read; the footer comes from the artist view model's current
                // resultPages, and nothing happens while that is null.
                val pair = fragment.artistViewModel.resultPages.value
                pair?.let {
                    val loadMoreViewModel = fragment.footerViewModel
                    // Worked example: a first component of 3 calls updateFooter(true,
                    // footerViewModel), and 0 calls updateFooter(false, footerViewModel).
                    fragment.updateFooter((it.first > 0), loadMoreViewModel)
                }
            }
        }
    }
}
