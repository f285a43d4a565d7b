/*
 * Routes LiveData changes to one of nineteen numbered handlers, or a default handler, chosen by
 * caseIndex, which is fixed at construction. Each handler casts target, extra and the emitted
 * value to the view models, fragments, adapters or MediatorLiveData it expects. Most handlers
 * compute a value from them and write it back into a MediatorLiveData: filtered lists, empty-state
 * messages, controller visibility or linked text. Others rebuild list adapters, log a screen-view
 * event, open the first-time settings screen or start a coroutine. The observer keeps no state
 * beyond its three fields, so whoever builds it must pair caseIndex with arguments of the matching
 * types.
 */
package app.ui2

import app.ui.list.FragmentTabAdapter as OfflineViewPagerAdapter
import app.ui.list.HomePagerAdapter as RankingViewPagerAdapter
import app.ui.list.SectionedMusicAdapter
import app.ui.list.VideoListAdapter
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.ItemInfo
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemMyPlaylistItem
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.SearchResult
import jp.alvono.recmusic.model.isEmpty
import jp.alvono.recmusic.model.sortedBy
import jp.alvono.recmusic.ui.activity.FirstTimeSettingActivity
import jp.alvono.recmusic.ui.viewmodel.FavoriteArtistViewModel
import jp.alvono.recmusic.ui.viewmodel.InfoDetailViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchViewModel
import jp.alvono.recmusic.ui.viewmodel.SplashViewModel
import kotlinx.coroutines.launch
import app.livedata.observeEvent
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.repository.ResourceProviderImpl as ResourceHelper
import app.net.StringUtils
import app.viewmodel2.AddMusicChildViewModel
import app.viewmodel2.AddMusicSearchViewModel
import app.viewmodel2.ArtistDetailViewModel2
import app.viewmodel2.BaseArtistViewModel
import app.viewmodel2.BaseMediaVideoViewModel
import app.viewmodel2.InfoDetailClickableSpan
import app.viewmodel2.ItemEditMusicViewModel
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.LocalMusicViewModel
import app.viewmodel2.MusicTitleComparator
import app.viewmodel2.OfflineArtistViewModel
import app.viewmodel2.OfflineCloudAlbumsCoroutine
import app.viewmodel2.OfflinePagerChildAlbumListViewModel
import app.viewmodel2.OfflinePagerChildVideoListViewModel as OfflineVideoSearchViewModel
import java.util.regex.Pattern

/**
 * Shared observer whose behaviour is selected by [caseIndex]; [target] and [extra]
 * carry the objects the selected handler works on.
 */
class SwitchObserver4(@JvmField val caseIndex: Int, @JvmField val target: Any, @JvmField val extra: Any)
    : Observer<Any?> {

    /**
     * Fixes the case at 13 and swaps the argument order, so the LiveData becomes target and the
     * view model becomes extra, as that branch expects.
     */
    constructor(viewModel: MainActivityForPlayerViewModel, liveData: MediatorLiveData<Boolean>) : this(13, liveData, viewModel)

    /**
     * Every branch uses unchecked casts, so a wrong argument or value type throws
     * ClassCastException when a value arrives, not when the observer is built. Any caseIndex
     * outside 0 to 18, including negative ones, falls to the default branch.
     */
    override fun onChanged(t: Any?) {
        // Only cases 4 and 3 use this event id, to log which pager page is on screen.
        val eventId = UiEvent.DISPLAYED_SCREEN

        when (caseIndex) {
            // Runs when the keyword changes. It filters the view model's current video list, or an
            // empty list if there is none. A null keyword leaves the previous filtered value
            // unchanged.
            18 -> {
                val filterLiveData = target as MediatorLiveData<List<ItemVideo>?>
                val viewModel = extra as BaseMediaVideoViewModel<ItemVideo>
                val keyword = t as String?
                if (keyword != null) {
                    val list = viewModel.videoListData.value ?: emptyList()
                    filterLiveData.value = viewModel.filterVideos(keyword, list)
                }
            }
            // The emitted list is the filtered artist list. The result is the screen title, the
            // no-results string or an empty string meaning no message.
            17 -> {
                val viewModel = target as BaseArtistViewModel<ItemArtist>
                val requireScreenLiveData = extra as MediatorLiveData<String>
                val filteredArtists = t as List<*>
                // Before loading finishes, the search query is ignored: the title shows only when
                // no artists are held yet.
                if (!viewModel.loaded) {
                    requireScreenLiveData.value = if (viewModel.artists.value.isNullOrEmpty()) {
                        viewModel.getScreenTitle()
                    } else {
                        ""
                    }
                } else {
                    // With no query, an empty artist list shows the title. With a query, an empty
                    // filtered list shows the no-results text. For example, query "abc" with no
                    // matches gives the no-results string, while query "abc" with two matches
                    // gives "".
                    val isNoSearchQuery = viewModel.searchQuery.value.isNullOrEmpty()
                    val screenName = if (isNoSearchQuery) {
                        if (viewModel.artists.value.isNullOrEmpty()) viewModel.getScreenTitle()
                        else ""
                    } else {
                        val noResult = ResourceHelper.getString(viewModel.artistRepository, R.string.search_result_empty)
                        if (filteredArtists.isEmpty()) noResult
                        else ""
                    }
                    requireScreenLiveData.value = screenName
                }
            }
            // Mirrors case 18 with the roles swapped: here the emitted value is the list, and the
            // keyword is read from the view model. Nothing is written while the keyword is null.
            16 -> {
                val viewModel = target as OfflineVideoSearchViewModel
                val mediatorLiveData = extra as MediatorLiveData<List<ItemVideo>?>
                val filterQuery = t as List<ItemVideo>
                if (viewModel.keyword.value != null) {
                    mediatorLiveData.value = viewModel.filterVideos(viewModel.keyword.value!!, filterQuery)
                }
            }
            // Filters the view model's artist names (empty if unset) by the emitted query. A null
            // query leaves the previous result unchanged.
            15 -> {
                val mediatorLiveData = target as MediatorLiveData<List<String>?>
                val viewModel = extra as OfflineArtistViewModel
                val query = t as String?
                if (query != null) {
                    mediatorLiveData.value = viewModel.filter(query, viewModel.artistNames.value ?: emptyList())
                }
            }
            // Ignores the emitted value and starts a new album-loading coroutine in viewModelScope
            // on each change, so the coroutine's lifetime is tied to the view model.
            14 -> {
                val viewModel = target as OfflinePagerChildAlbumListViewModel
                val listLiveData = extra as MediatorLiveData<List<ItemAlbum>>
                viewModel.viewModelScope.launch { OfflineCloudAlbumsCoroutine(viewModel, listLiveData).run() }
            }
            // Controllers are shown only when neither the player nor the sheet is expanded or
            // expanding. A null flag counts as not true, so isExpanded null with isSheetExpanding
            // false gives true.
            13 -> {
                val showControllersLiveData = target as MediatorLiveData<Boolean>
                val viewModel = extra as MainActivityForPlayerViewModel
                showControllersLiveData.value = (viewModel.isExpanded.value != true) && viewModel.isSheetExpanding.value != true
            }
            // Does nothing unless the view model is active and a playback state is present.
            // Playback fields are read from that state, and the emitted metadata is used only for
            // the duration update.
            12 -> {
                val idle = target as LocalMusicViewModel
                val showControllers = extra as MediatorLiveData<Boolean>
                val metaData = t as MediaMetadataCompat
                if  (idle.isActive.value == true) {
                    val playbackState = idle.playbackState.value
                    playbackState?.run {
                        val meta = idle.mediaMetadata.value
                        // A buffering state counts as playing only when its extras carry true
                        // under the player's playing key. A missing extras bundle or key counts as
                        // not playing.
                        val isPlaying: Boolean = when (state) {
                            PlaybackStateCompat.STATE_PLAYING -> true
                            PlaybackStateCompat.STATE_BUFFERING -> {
                                extras?.getBoolean("EXO_PLAYER_PLAYING") ?: false
                            }
                            else -> false
                        }

                        // Three outcomes: false while playing, true when play is offered
                        // (ACTION_PLAY, or ACTION_PLAY_PAUSE while paused), and null when neither
                        // applies.
                        val isPlayEnabled: Boolean? = if (isPlaying) {
                            false
                        } else {
                            if (actions and PlaybackStateCompat.ACTION_PLAY != 0L ||
                                    (actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L &&
                                            state == PlaybackStateCompat.STATE_PAUSED)) {
                                true
                            } else null
                        }

                        // A null play-enabled result is treated as true.
                        var needsPriorityLogic = isPlayEnabled ?: true

                        // Requires a held metadata duration above 1, so an absent duration, which
                        // reads as 0, does not pass.
                        val needsBufferingLogic =
                                (idle.isActive.value == true) &&
                                        meta != null && meta.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) > 1L

                        // The visibility ends up false only when the player is playing and the
                        // buffering check holds. For example, STATE_PLAYING with a 180000 duration
                        // gives false, STATE_PLAYING with duration 0 gives true, and a paused
                        // state offering ACTION_PLAY gives true.
                        if (needsPriorityLogic || !needsBufferingLogic) {
                            needsPriorityLogic = true
                        }

                        // Writes only on a real change, which avoids re-notifying observers of
                        // showControllers with an equal value.
                        if (needsPriorityLogic != showControllers.value) {
                            showControllers.value = needsPriorityLogic
                        }
                        // Copies the emitted metadata's duration into currentDuration only when it
                        // differs.
                        if (idle.currentDuration.get() != metaData.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)) {
                            idle.currentDuration.set(metaData.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
                        }
                    }
                }
            }
            // Turns the item description into text in which every anchor is replaced by its link
            // text, and that text carries a span built from the view model and the matched anchor.
            11 -> {
                val detailTextLiveData = target as MediatorLiveData<SpannableStringBuilder>
                val viewModel = extra as InfoDetailViewModel
                val itemInfo = t as ItemInfo

                val description = itemInfo.description
                val htmlString = itemInfo.description

                // Group 1 is the href and group 2 is the link text; group 0 is the whole tag. For
                // example, <a href="x">Go</a> gives "x" and "Go". The lazy quantifiers keep two
                // anchors on one line as separate matches.
                val pattern = Pattern.compile("<a.*?href=\"(.*?)\".*?>(.*?)</a>")
                val matcher = pattern.matcher(htmlString)
                val list = ArrayList<InfoDetailViewModel.DetailText>()
                while (matcher.find()) {
                    list.add(InfoDetailViewModel.DetailText(matcher.group(0), matcher.group(1),
                            matcher.group(2)))
                }
                val spStr = SpannableStringBuilder(description)

                for (detailText in list) {
                    // The anchor tag is matched literally, not as a regular expression
                    val titlePattern = Pattern.compile(Pattern.quote(detailText.title))
                    val titleMatcher = titlePattern.matcher(spStr)
                    // The builder is edited while this matcher walks it. Later matches are found
                    // in the edited text, searched from its start again after each replace (the
                    // reset below).
                    while (titleMatcher.find()) {
                        val start = titleMatcher.start()
                        val end = titleMatcher.end()
                        // The span is attached before the replace, so it covers the range that the
                        // body text is put into.
                        spStr.setSpan(InfoDetailClickableSpan(viewModel, detailText), start, end,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        spStr.replace(start, end, detailText.body)
                        titleMatcher.reset()
                    }
                }

                detailTextLiveData.value = spStr
            }
            // A null sort order clears the favorites to null, not to an empty list.
            10 -> {
                val favorite = target as MediatorLiveData<List<ItemFavorite>?>
                val viewModel = extra as FavoriteArtistViewModel
                val value = t as List<ItemArtist.Cloud>
                val sortOrder = viewModel.sortOrderState.value
                favorite.value = if (sortOrder != null) {
                    // Each cloud artist is wrapped with an empty second field, a sort key from its
                    // name and its original position as index, and the result is then ordered by
                    // the current sort order.
                    value.mapIndexed { index, artist ->
                        ItemFavorite.Artist(
                                artist, "",
                                StringUtils.toSortKey(artist.artistName, 1),
                                index
                        )
                    }.sortedBy(sortOrder)
                } else {
                    null
                }
            }
            // Stores the next album id as the cloud offset for the next page, and publishes the
            // total album count together with this page of albums.
            9 -> {
                val authorResult = target as ArtistDetailViewModel2
                val albumsLiveData = extra as MediatorLiveData<Pair<Int?, List<Any?>?>>
                val value = t as ArtistDetail
                authorResult.albumCloudOffset = value.albumsNextId
                albumsLiveData.value = Pair(value.albumsCount, value.albums)
            }
            // Filters the selectable items (empty if unset) by the emitted query and sorts them by
            // music title. A null query leaves the previous result unchanged.
            8 -> {
                val filteredLiveData = target as MediatorLiveData<List<AddMusicChildViewModel.SelectableItem>?>
                val viewModel = extra as AddMusicChildViewModel
                val value = t as String?
                if (value != null) {
                    filteredLiveData.value = viewModel.filterItems(value, viewModel.selectableItems.value ?: emptyList())
                        .sortedWith(MusicTitleComparator())
                }
            }
            // Marks each search result as selected when any track already in the pager's music
            // list has the same trackId. Entries in that list that are not Cloud items compare as
            // a null trackId. A null music list throws, because of the !! operator.
            7 -> {
                val selectableLiveData = target as MediatorLiveData<List<AddMusicSearchViewModel.SelectableMusicItem>?>
                val viewModel = extra as AddMusicSearchViewModel
                val value = t as List<ItemMusic.Cloud>
                selectableLiveData.value = value.map {
                    AddMusicSearchViewModel.SelectableMusicItem(
                            selected = viewModel.addMusicPager.musicListView.value!!.any { selected -> it.trackId == (selected as? ItemMusic.Cloud)?.trackId },
                            itemMusic = it
                    )
                }
            }
            // An agreed first-time setup moves the splash on through updateStatus. Otherwise the
            // first-time settings activity is launched through the fragment's result launcher.
            6 -> {
                val splashViewModel = target as SplashViewModel
                val fragment = extra as SplashFragment
                val firstTimeAgreed = t as Boolean
                if (firstTimeAgreed) {
                    splashViewModel.updateStatus()
                } else {
                    fragment.settingsLauncher.launch(Intent(fragment.requireContext(),
                            FirstTimeSettingActivity::class.java))
                }
            }
            // Finds the first video in the list whose trackId equals the view model's last track
            // id. That item is marked favorite when its trackId equals the emitted id. Nothing
            // changes if the adapter is not a VideoListAdapter or no item matches.
            5 -> {
                val searchFragment = target as AllTabFragment
                val viewModel = extra as MainActivityForPlayerViewModel
                val value = t as Long?
                val binding = searchFragment.binding.videoList
                val adapter = binding.adapter as? VideoListAdapter?
                val item = adapter?.findFirstVideoByTrackId(viewModel.lastTrackId) as? ListItem.VideoItem
                if (item != null) {
                    val itemViewModel = item.viewModel
                    itemViewModel.isFavorite.value = itemViewModel.itemVideoData.value?.trackId == value
                }
            }
            // Chooses a screen name from the type of the page currently shown in the pager and
            // logs it as a displayed-screen event. A page of any other type is logged as
            // "unknown".
            4 -> {
                val fragment = target as RankingFragment
                val rankingFragment = extra as RankingFragment
                val currentItem = fragment.binding.pager.currentItem
                val adapter = fragment.binding.pager.adapter as RankingViewPagerAdapter
                val screenName = when (adapter.getItem(currentItem)) {
                    is PagerChildMusicFragment -> "\u30db\u30fc\u30e0_\u30c7\u30a4\u30ea\u30fc\u30e9\u30f3\u30ad\u30f3\u30b0\u697d\u66f2\u4e00\u89a7"
                    is RankingPlaylistFragment -> "\u30db\u30fc\u30e0_\u30c7\u30a4\u30ea\u30fc\u30e9\u30f3\u30ad\u30f3\u30b0\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8\u4e00\u89a7"
                    is PagerChildVideoFragment -> "\u30db\u30fc\u30e0_\u30c7\u30a4\u30ea\u30fc\u30e9\u30f3\u30ad\u30f3\u30b0\u30df\u30e5\u30fc\u30b8\u30c3\u30af\u30d3\u30c7\u30aa\u4e00\u89a7"
                    else -> "unknown"
                }
                rankingFragment.firebaseAnalyticsHelper.logEvent1(
                        eventId, BundleKey.screenId,
                        ScreenNames.getScreenId(screenName))
            }
            // Does the same as case 4 for the artist detail pager, and sends the event through the
            // navigator.
            3 -> {
                val fragment = target as ArtistDetailFragment2
                val artistFragment = extra as ArtistDetailFragment2
                val currentItem = fragment.binding.viewPager.currentItem
                val adapter = fragment.binding.viewPager.adapter as OfflineViewPagerAdapter
                val screenName = when (adapter.getItem(currentItem)) {
                    is OfflineChildMusicFragment -> "\u30e9\u30a4\u30d6\u30e9\u30ea_\u30aa\u30d5\u30e9\u30a4\u30f3_\u30a2\u30fc\u30c6\u30a3\u30b9\u30c8\u8a73\u7d30_\u697d\u66f2"
                    is ChildAlbumFragment -> "\u30e9\u30a4\u30d6\u30e9\u30ea_\u30aa\u30d5\u30e9\u30a4\u30f3_\u30a2\u30fc\u30c6\u30a3\u30b9\u30c8\u8a73\u7d30_\u30a2\u30eb\u30d0\u30e0"
                    is ArtistMusicVideoFragment -> "\u30e9\u30a4\u30d6\u30e9\u30ea_\u30aa\u30d5\u30e9\u30a4\u30f3_\u30a2\u30fc\u30c6\u30a3\u30b9\u30c8\u8a73\u7d30_\u30df\u30e5\u30fc\u30b8\u30c3\u30af\u30d3\u30c7\u30aa"
                    else -> "unknown"
                }
                artistFragment.navigator.logEvent1(
                        eventId,
                        BundleKey.screenId,
                        ScreenNames.getScreenId(screenName))
            }
            // Headers are rebuilt on every change, so the summary count always equals the number
            // of emitted playlist items.
            2 -> {
                val fragment = target as MyPlaylistDetailEditFragment
                val adapter = extra as SectionedMusicAdapter
                val playlistItems = t as List<ItemMyPlaylistItem>
                adapter.updateHeaders(listOf(
                        ListItem.HeaderMyPlaylistEditItem(fragment.editViewModel),
                        ListItem.HeaderActionMyPlaylistItem(fragment.headerViewModel),
                        ListItem.HeaderSummaryItem(playlistItems.size)))

                // The key joins the playlist order with the track id, or with the local media id
                // for local items. For example, order 3 with track 42 gives "3_42".
                adapter.submitContents(ArrayList(playlistItems.map {
                    val key = when (val item = it.itemMusic) {
                        is ItemMusic.Cloud -> {
                            "${it.playlistOrder}" + "_" + item.trackId
                        }
                        is ItemMusic.Local -> {
                            "${it.playlistOrder}" + "_" + item.msMediaId
                        }
                    }

                    // The same key goes to ViewModelLazy2 and to the list item, so each row's view
                    // model and its list identity share one key.
                    val viewModelLazy = ViewModelLazy2(
                            ItemEditMusicViewModel::class,
                            ConstantStringProvider(key),
                            ViewModelStoreProducer(FragmentProvider(fragment)),
                            ItemViewModelFactory(fragment, it))
                    // The uiState observer is bound to the view lifecycle, so it stops when the
                    // fragment's view is destroyed.
                    viewModelLazy.value.uiState.observeEvent(fragment.viewLifecycleOwner,
                            EditMusicUiStateObserver(fragment))
                    ListItem.EditMusicItem(key, viewModelLazy.value)
                }))
            }
            // A null list leaves the current adapter in place. Otherwise every video becomes a
            // row, and a new adapter carrying the given footer replaces the old one.
            1 -> {
                val moreContentsFragment = target as MoreContentsFragment
                val initialFooter = extra as List<ListItem>
                val podcastVideoCloudList = t as List<ItemVideo.Cloud>?
                if (podcastVideoCloudList != null) {
                    val videoItems = podcastVideoCloudList.map {
                        val viewModelLazy = ViewModelLazy2(
                                ItemVideoViewModel::class,
                                CloudTrackIdSupplier(it),
                                ViewModelStoreProducer(FragmentProvider(moreContentsFragment)),
                                CloudVideoBinder(moreContentsFragment, it))
                        val pivm = viewModelLazy.value
                        // Initial row state is copied from the main view model: favorite when the
                        // row's trackId equals the current track id, and downloadable following
                        // isPreparing.
                        pivm.isFavorite.value = pivm.itemVideoData.value?.trackId == moreContentsFragment.mainViewModel.currentTrackId.value
                        pivm.isDownloadable.value = moreContentsFragment.mainViewModel.isPreparing.value
                        val observedViewModel = viewModelLazy.value
                        // Four result streams per row are observed on the view lifecycle, each
                        // with its own handler.
                        observedViewModel.favoriteResultData.observeEvent(moreContentsFragment.viewLifecycleOwner, PlayVideoAction(moreContentsFragment, moreContentsFragment))
                        observedViewModel.deleteResultData.observeEvent(moreContentsFragment.viewLifecycleOwner, PlayerVideoCloudCallback(moreContentsFragment, moreContentsFragment))
                        observedViewModel.toggleFavoriteResultData.observeEvent(moreContentsFragment.viewLifecycleOwner, CloudVideoHandler(moreContentsFragment))
                        observedViewModel.shareResultData.observeEvent(moreContentsFragment.viewLifecycleOwner, ActivityStartAction(observedViewModel, moreContentsFragment))
                        ListItem.VideoItem(viewModelLazy.value, moreContentsFragment.viewLifecycleOwner, isNewArrival = it.isNewArrival)
                    }
                    moreContentsFragment.binding.recyclerView.adapter = VideoListAdapter(
                            moreContentsFragment,
                            videoItems,
                            initialFooter
                    )
                }
            }
            // Copies the emitted Boolean, null included, into isDownloadable of the first video
            // whose trackId equals the view model's last track id. Nothing changes if no such row
            // exists.
            0 -> {
                val fvFragment = target as FavoriteVideoFragment
                val viewModel = extra as MainActivityForPlayerViewModel
                val value = t as Boolean?
                val binding = fvFragment.binding.recyclerView
                val adapter = binding.adapter as? VideoListAdapter?
                val item = adapter?.findFirstVideoByTrackId(viewModel.lastTrackId) as? ListItem.VideoItem
                item?.viewModel?.isDownloadable?.value = value
            }
            else -> {
                val viewModel = target as SearchViewModel
                val emptyMessageLiveData = extra as MediatorLiveData<String>
                val result = t as SearchResult
                val noResult = ResourceHelper.getString(viewModel.searchUseCase, R.string.search_result_empty)
                emptyMessageLiveData.value = if (result.isEmpty()) noResult else ""
            }
        }
    }
}
