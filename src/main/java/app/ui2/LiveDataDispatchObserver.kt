/*
 * Routes LiveData emissions for many screens and view models through one Observer, choosing the
 * handler by the integer selector fixed at construction. Each branch casts the two captured
 * objects and the emitted value to the types that branch expects. Depending on the branch, it then
 * logs an analytics event, updates list row or player state, launches an activity, or computes a
 * value and writes it into a captured MediatorLiveData. Several branches return early, or skip the
 * write, when an input is null, empty or unchanged, so the target keeps its earlier value. No
 * state is shared between branches beyond the captured objects.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import app.ui.list.FragmentTabAdapter as AddMusicViewPagerAdapter
import app.ui.list.HomePagerAdapter2 as FavoriteViewPagerAdapter
import app.ui.list.LibraryPagerAdapter as SearchResultViewPagerAdapter
import app.ui.list.VideoListAdapter
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.event.Event
import app.ui3.MainNavigator
import app.repository.ResourceProviderImpl as ResourceHelper
import app.usecase.CurrentProfileUseCase
import app.net.StringUtils
import app.viewmodel2.AddMusicChildViewModel
import app.viewmodel2.AddMusicSearchViewModel
import app.viewmodel2.ArtistDetailViewModel2
import app.viewmodel2.BaseMediaVideoViewModel
import app.viewmodel2.ExoVideoPlayerViewModel
import app.viewmodel2.HomeViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.MusicItemViewModel
import app.viewmodel2.MyPlaylistEditViewModel
import app.viewmodel2.OfflinePagerChildAlbumListViewModel
import app.viewmodel2.OfflinePagerChildVideoListViewModel
import app.viewmodel2.PagerChildMusicListViewModel
import app.viewmodel2.ProfileViewModel2
import app.ui2.SplashFragment as FirstTimeSettingFragment2

import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.sortedBy
import jp.alvono.recmusic.ui.activity.AgreementActivity
import jp.alvono.recmusic.ui.activity.ThumbnailEditActivity
import jp.alvono.recmusic.ui.viewmodel.FavoriteVideoViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.WebViewModel

// Shared observer: [selector] picks the behaviour, [thiz] and [thiz2] are the captured objects it works on.
class LiveDataDispatchObserver(private val selector: Int, private val thiz: Any, private val thiz2: Any) :
    Observer<Any?> {
    /**
     * Runs the branch chosen by selector; each branch casts thiz, thiz2 and value to fixed types, so a
     * mismatched selector or payload throws ClassCastException rather than being ignored.
     */
    override fun onChanged(value: Any?) {
        when (selector) {
            // Logs DISPLAYED_SCREEN for the child fragment the add-music pager shows at
            // currentItem. The fragment returned by getItem is matched by type to a screen name,
            // and any other type yields "unknown", which is still passed to
            // ScreenNames.getScreenId.
            0 -> {
                (thiz as AddMusicFragment).binding.viewPager.let { pager ->
                    when ((pager.adapter as AddMusicViewPagerAdapter).getItem(pager.currentItem)) {
                        is PagerChildMusicFragment2 -> "ライブラリ_Myプレイリスト楽曲追加_配信楽曲"
                        is MusicPagerChildFragment -> "ライブラリ_Myプレイリスト楽曲追加_お気に入り"
                        is ChildMusicFragment -> "ライブラリ_Myプレイリスト楽曲追加_オフライン楽曲"
                        else -> "unknown"
                    }
                }.let {
                    (thiz2 as AddMusicFragment).firebaseAnalyticsHelper.logEvent1(
                        UiEvent.DISPLAYED_SCREEN,
                        BundleKey.screenId,
                        ScreenNames.getScreenId(it)
                    )
                }
                Unit
            }
            1 -> {
                // Forward-skip handler: thiz is the player fragment, thiz2 supplies the current
                // item, and the emitted value must be an Event or null.
                val fragment = thiz as VideoPlayerFragment
                val viewModel = thiz2 as ExoVideoPlayerViewModel
                // A click given again to a new observer (the player screen made again) was acted on already.
                (value as Event<*>?)?.contentIfNotHandled ?: return

                // The screen name follows whether the player view is full screen at the moment the
                // event arrives.
                val currentScreenName = if (fragment.exoPlayerView.isFullScreen()) {
                    "ミュージックビデオフルプレイヤー"
                } else {
                    "ミュージックビデオミニプレイヤー"
                }
                val currentItemVideo = viewModel.currentItem.value as ItemVideo?
                val videoPosition = fragment.exoPlayerView.currentPosition
                val isOnline = fragment.connectivityHelper.hasValidNetwork()

                // Analytics is skipped when no item is current, but the seek and play below still
                // run.
                if (currentItemVideo != null) {
                    // seconds is integer division of the position, so 83500 gives "83". songId is
                    // the track id only for Cloud videos and empty otherwise. connectionState
                    // follows hasValidNetwork.
                    fragment.firebaseAnalyticsHelper.logEvent6(
                        UiEvent.FORWARD,
                        BundleKey.screenId, ScreenNames.getScreenId(currentScreenName),
                        BundleKey.musicVideoName, currentItemVideo.videoTitle,
                        BundleKey.songId,
                        if (currentItemVideo is ItemVideo.Cloud) currentItemVideo.trackId.toString() else "",
                        BundleKey.artistName, currentItemVideo.artistName,
                        BundleKey.seconds, (videoPosition / 1000).toString(),
                        BundleKey.connectionState, if (isOnline) "オンライン" else "オフライン"
                    )
                }

                // Reads the position again rather than reusing videoPosition, adds 15000 in the
                // same unit that is divided by 1000 above, then resumes playback after the seek.
                fragment.exoPlayerView.seekTo(fragment.exoPlayerView.currentPosition + 15000)
                fragment.exoPlayerView.play()
            }
            // Same screen logging as selector 0, here for the favorites pager with five named
            // fragment types.
            2 -> {
                (thiz as FavoriteFragment).binding.viewPager.let { pager ->
                    when ((pager.adapter as FavoriteViewPagerAdapter).getItem(pager.currentItem)) {
                        is FavoriteMusicFragment -> "ライブラリ_お気に入り_楽曲"
                        is FavoriteAlbumFragment -> "ライブラリ_お気に入り_アルバム"
                        is FavoriteVideoFragment -> "ライブラリ_お気に入り_ミュージックビデオ"
                        is FavoriteArtistFragment -> "ライブラリ_お気に入り_アーティスト"
                        is FavoritePlaylistFragment -> "ライブラリ_お気に入り_プレイリスト"
                        else -> "unknown"
                    }
                }.let {
                    (thiz2 as FavoriteFragment).firebaseAnalyticsHelper.logEvent1(
                        UiEvent.DISPLAYED_SCREEN,
                        BundleKey.screenId,
                        ScreenNames.getScreenId(it)
                    )
                }
                Unit
            }
            3 -> {
                // The safe casts make this do nothing when the adapter is not a VideoListAdapter
                // or the row found for viewModel.lastTrackId is not a VideoCardItem. Otherwise
                // isSelected becomes whether the row's Cloud track id equals the emitted id.
                val fragment = thiz as HomeFragment
                val viewModel = thiz2 as MainActivityForPlayerViewModel
                val lastTrackId = value as Long?

                ((fragment.binding.downloadList.adapter as? VideoListAdapter)
                    ?.findFirstVideoByTrackId(viewModel.lastTrackId) as? ListItem.VideoCardItem)
                    ?.viewModel
                    ?.let { itemViewModel ->
                        itemViewModel.isSelected.value =
                            (itemViewModel.video.value as ItemVideo.Cloud?)?.trackId == lastTrackId
                    }
            }
            4 -> {
                // As selector 3, but for VideoItem rows in the fast-scroll list, and the match
                // result is written to isFavorite.
                val fragment = thiz as PagerChildVideoFragment
                val viewModel = thiz2 as MainActivityForPlayerViewModel
                val lastTrackId = value as Long?

                ((fragment.binding.fastScrollRecyclerView.adapter as? VideoListAdapter)
                    ?.findFirstVideoByTrackId(viewModel.lastTrackId) as? ListItem.VideoItem)
                    ?.viewModel
                    ?.let { itemViewModel ->
                        itemViewModel.isFavorite.value =
                            (itemViewModel.itemVideoData.value as ItemVideo.Cloud?)?.trackId == lastTrackId
                    }
            }
            5 -> {
                // Copies the emitted Boolean, null included, into isDownloadable of the row found
                // by viewModel.lastTrackId. Nothing happens if the adapter or row type differs.
                val fragment = thiz as AllTabFragment
                val viewModel = thiz2 as MainActivityForPlayerViewModel
                val downloadable = value as Boolean?

                ((fragment.binding.videoList.adapter as? VideoListAdapter)
                    ?.findFirstVideoByTrackId(viewModel.lastTrackId) as? ListItem.VideoItem)
                    ?.viewModel
                    ?.isDownloadable?.value = downloadable
            }
            // Screen logging for the search result pager, covering seven tab fragment types; any
            // other page logs "unknown".
            6 -> {
                (thiz as SearchResultFragment3).binding.pager.let { pager ->
                    when ((pager.adapter as SearchResultViewPagerAdapter).getItem(pager.currentItem)) {
                        is AllTabFragment -> "検索_検索結果_すべてタブ"
                        is SearchResultFragment2 -> "検索_検索結果_アーティストタブ"
                        is SearchResultFragment -> "検索_検索結果_プレイリストタブ"
                        is SearchResultFragment4 -> "検索_検索結果_楽曲タブ"
                        is SearchResultAlbumFragment -> "検索_検索結果_アルバムタブ"
                        is SearchResultVideoFragment -> "検索_検索結果_ビデオタブ"
                        is SearchResultTieupFragment -> "検索_検索結果_タイアップ（TV・CM・映画）タブ"
                        else -> "unknown"
                    }
                }.let {
                    (thiz2 as SearchResultFragment3).firebaseAnalyticsHelper.logEvent1(
                        UiEvent.DISPLAYED_SCREEN,
                        BundleKey.screenId,
                        ScreenNames.getScreenId(it)
                    )
                }
                Unit
            }
            7 -> {
                val fragment = thiz as SearchResultVideoFragment
                val fragment2 = thiz2 as SearchResultVideoFragment
                // A null or empty keyword returns before resetSearch, so the current results are
                // left as they are.
                val keyword = (value as String?)?.takeIf { it.isNotEmpty() } ?: return
                fragment.resetSearch()

                fragment2.searchResultVideoViewModel.let {
                    // The keyword is compared with what getAndSet returns. A keyword equal to that
                    // result only raises isLoading, while any other starts searchVideos with
                    // false. lastKeyword is given the new keyword in both cases.
                    if (keyword == it.lastKeyword.getAndSet(keyword)) {
                        it.isLoading.value = true
                    } else {
                        // 検索実行
                        it.searchVideos(keyword, false)
                    }
                }
            }
            8 -> {
                // Handles the policy agreement state. 0 restarts the main activity through thiz2,
                // 1 and 2 open AgreementActivity through the fragment's settingsLauncher, and null
                // or any other number does nothing.
                val fragment = thiz as FirstTimeSettingFragment2
                val isAgreePolicyDone = value as Int?
                when (isAgreePolicyDone) {
                    0 -> MainNavigator.restartMainActivity(thiz2 as FragmentActivity, true)
                    1, 2 -> {
                        Intent(fragment.requireContext(), AgreementActivity::class.java)
                            .apply {
                                // Passes the matched value, 1 or 2, as the agreement_flag extra.
                                putExtra("agreement_flag", isAgreePolicyDone as Int)
                            }.let {
                                fragment.settingsLauncher.launch(it)
                            }
                    }
                    else -> {}
                }
            }
            9 -> {
                // Handles a picked profile image URI. A null URI returns before any lookup.
                val fragment = thiz as ProfileEditFragment
                val viewModel = thiz2 as ProfileViewModel2
                val uri = value as Uri?

                if (uri == null) return

                // The type comes from the content resolver. A fragment without a context yields a
                // null type, which then fails the check below.
                val mimeType = fragment.context?.contentResolver?.getType(uri)
                // Only image/jpeg and image/png pass. Anything else shows dialog 801 and stops
                // before the editor is launched.
                if (mimeType != "image/jpeg" && mimeType != "image/png") {
                    viewModel.dialogManager.show(801)
                    return
                } else {
                    // The accepted MIME type is stored through setSessionName before the editor
                    // opens.
                    viewModel.thumbnailUseCase.settingUseCase.setSessionName(mimeType)
                }

                // Opens ThumbnailEditActivity with the URI as a string and the circle cut-out flag
                // set; its result comes back through secondActivityLauncher.
                fragment.secondActivityLauncher.launch(Intent(fragment.activity, ThumbnailEditActivity::class.java).apply {
                    putExtra("EXTRA_IMAGE_URI", uri.toString())
                    putExtra("EXTRA_IS_CIRCLE_CUT_OUT", true)
                })
                // The slide transition is applied only on API levels below UPSIDE_DOWN_CAKE.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) fragment.activity?.overridePendingTransition(
                    R.anim.slide_open_enter,
                    R.anim.slide_close_enter
                )
            }
            10 -> {
                // Save notice for the web screen. It returns when the event or its value is null;
                // otherwise it shows loading, clears webViewState and shows a long toast. Unlike
                // selector 1, it reads event.value rather than contentIfNotHandled, so a
                // re-delivered event runs these steps again.
                val fragment = thiz as WebFragment
                val viewModel = thiz2 as WebViewModel
                val event = value as Event<*>?

                if (event == null || event.value as String? == null) return

                fragment.screenBlockViewModel.showLoading()
                viewModel.webViewState = null

                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.toast_message_webview_saved),
                    Toast.LENGTH_LONG
                ).show()
            }
            11 -> {
                // Rebuilds the selectable list in the order of musicListMutable, whose value must
                // be non-null or the !! throws. A track is marked selected if any emitted track
                // shares its trackId. For example, list A, B, C with emitted B gives false, true,
                // false.
                val adds = value as List<ItemMusic.Cloud>
                (thiz2 as AddMusicSearchViewModel).let {
                    (thiz as MediatorLiveData<List<AddMusicSearchViewModel.SelectableMusicItem>>).value =
                        it.musicListMutable.value!!.map { cloud ->
                            AddMusicSearchViewModel.SelectableMusicItem(
                                adds.any { add ->
                                    cloud.trackId == add.trackId
                                },
                                cloud
                            )
                        }
                }
            }
            12 -> {
                // Sets the empty-state message only while vm.isLoading is true; otherwise the
                // mediator keeps its value.
                val current = (thiz as AddMusicChildViewModel).let {
                    it to (thiz2 as MediatorLiveData<String>)
                }
                val filtered = value as List<*>
                val (vm, liveData) = current

                if (vm.isLoading) {
                    // With no query, emptyMessage shows only when the library list is null or
                    // empty. With a query, the search-empty string shows only when the emitted
                    // filtered list is empty. An empty string means no message.
                    if (vm.searchQuery.value.isNullOrEmpty()) {
                        liveData.value = if (vm.libraryItems.value.isNullOrEmpty()) {
                            vm.emptyMessage
                        } else {
                            ""
                        }

                    } else {
                        val emptyMessage = ResourceHelper.getString(vm.resourceHelper, R.string.search_result_empty)
                        liveData.value = if (filtered.isEmpty()) emptyMessage else ""
                    }
                }
            }
            13 -> {
                // Saves musicsNextId as the next cloud offset, then publishes the count and the
                // music list as one pair.
                val current =
                    (thiz as ArtistDetailViewModel2) to (thiz2 as MediatorLiveData<Pair<Int?, List<*>?>>)
                val artistDetail = value as ArtistDetail
                val (vm, liveData) = current

                vm.musicCloudOffset = artistDetail.musicsNextId
                liveData.value = artistDetail.musicsCount to artistDetail.musics
            }
            14 -> {
                // Emits false for a null name. Otherwise it emits true when the name differs from
                // the image URL of the first playlist item. An empty list or a missing music item
                // yields null there, so any non-null name gives true.
                val compareName =
                    (thiz as MediatorLiveData<Boolean?>) to (thiz2 as MyPlaylistEditViewModel)

                val name = value as String?
                val (mediator, viewmodel) = compareName

                if (name == null) {
                    mediator.value = false
                } else {
                    val firstOrNull =
                        viewmodel.let { model ->
                            model.initData.myPlaylistItemList
                                .firstOrNull()?.itemMusic?.imageUrl
                        }
                    mediator.value = (name != firstOrNull)
                }
            }
            15 -> {
                // Keeps only videos flagged isFavorite and wraps them as favorites in the order
                // set by the view model's sort order.
                val current = (thiz as MediatorLiveData<List<ItemFavorite?>?>) to (thiz2 as FavoriteVideoViewModel)
                val videos = value as List<ItemVideo.Cloud>

                val favoriteVideos = videos.filter { video ->
                    video.isFavorite
                }

                // With a null sort order, the mediator receives null rather than an empty list.
                val sortOrder = current.second.sortOrderLiveData.value

                val sortedFavorites = sortOrder?.let {
                    // Each entry keeps its index among the favorites before sorting, plus title
                    // and artist keys from StringUtils.toSortKey with argument 1. The list is then
                    // ordered by sortedBy for the current sort order.
                    favoriteVideos.mapIndexed { index, video ->
                        ItemFavorite.Video(
                            video,
                            StringUtils.toSortKey(video.videoTitle, 1),
                            StringUtils.toSortKey(video.artistName, 1),
                            index
                        )
                    }.sortedBy(sortOrder)

                }
                current.first.value = sortedFavorites
            }
            // True only when loginState is true, shopItems is false and homeItems is true. A null
            // in any of them fails its comparison, so the result is false.
            16 -> {
                (thiz as MediatorLiveData<Boolean>).value = (thiz2 as HomeViewModel).let { model ->
                    model.loginState.value == true &&
                            model.shopItems.value == false &&
                            model.homeItems.value == true
                }
            }
            17 -> {
                val compare = (thiz as MusicItemViewModel) to (thiz2 as MediatorLiveData<Boolean>)
                val playbackState = value as PlaybackStateCompat

                // Playing means STATE_PLAYING, or STATE_BUFFERING with the EXO_PLAYER_PLAYING
                // extra set. Missing extras count as not playing.
                val playing = playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                        (playbackState.state == PlaybackStateCompat.STATE_BUFFERING &&
                                (playbackState.extras?.getBoolean("EXO_PLAYER_PLAYING") ?: false))

                // false while playing, true when playback can be started, null otherwise
                val isValid = if (playing) {
                    false
                } else if ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                    ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                            playbackState.state == PlaybackStateCompat.STATE_PAUSED)
                ) {
                    true
                } else {
                    null
                }

                val (vm, mediator) = compare
                // Trace: STATE_PAUSED with ACTION_PLAY_PAUSE gives true, and STATE_BUFFERING with
                // the flag gives false. STATE_STOPPED with neither play action gives null and
                // leaves the mediator untouched.
                if (isValid != null) {
                    // A playing result is dropped when the metadata duration equals 1, so the
                    // mediator keeps its previous value in that case.
                    if (!isValid &&
                        (vm.metadata.value as MediaMetadataCompat?)
                            ?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) == 1L
                    ) {
                        return
                    }
                    if (mediator.value != isValid) {
                        // 再生状態が変化した場合のみ更新
                        mediator.value = isValid
                    }
                }
            }
            18 -> {
                // Same decision as selector 17 for this view model type, reading the duration from
                // playbackMetadata instead of metadata.
                val compare = (thiz as ItemMusicViewModel2) to (thiz2 as MediatorLiveData<Boolean>)
                val playbackState = value as PlaybackStateCompat

                val playing = playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                        (playbackState.state == PlaybackStateCompat.STATE_BUFFERING &&
                                (playbackState.extras?.getBoolean("EXO_PLAYER_PLAYING") ?: false))

                // false while playing, true when playback can be started, null otherwise
                val isValid = if (playing) {
                    false
                } else if ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                    ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                            playbackState.state == PlaybackStateCompat.STATE_PAUSED)
                ) {
                    true
                } else {
                    null
                }

                val (vm, mediator) = compare
                if (isValid != null) {
                    if (!isValid &&
                        (vm.playbackMetadata.value as MediaMetadataCompat?)
                            ?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) == 1L
                    ) {
                        return
                    }
                    if (mediator.value != isValid) {
                        // 再生状態が変化した場合のみ更新
                        mediator.value = isValid
                    }
                }
            }
            19 -> {
                // Only User playlists update the mediator, with whether the playlist's profile id
                // matches the current profile; other playlist kinds leave it unchanged.
                val compare = thiz as MediatorLiveData<Boolean> to (thiz2 as CurrentProfileUseCase)
                val item = value as ItemPlaylist
                val (mediator, useCase) = compare

                when (item) {
                    is ItemPlaylist.User -> {
                        mediator.value = useCase.matchesProfileId(item.profile.id)
                    }

                    else -> { }
                }
            }
            20 -> {
                // Refilters the emitted albums only when searchQuery is non-null. With a null
                // query, the mediator keeps its last list.
                val compare = (thiz as OfflinePagerChildAlbumListViewModel) to (thiz2 as MediatorLiveData<List<ItemAlbum>?>)
                val list = value as List<ItemAlbum>

                if (compare.first.searchQuery.value != null) {
                    compare.second.value =
                        compare.first.searchQuery.value?.let { compare.first.filterAlbums(it, list) }
                }
            }
            21 -> {
                val compareVideos =
                    (thiz as MediatorLiveData<List<ItemVideo?>>) to (thiz2 as OfflinePagerChildVideoListViewModel)

                // A null query leaves the mediator unchanged; a null video list is filtered as an
                // empty one.
                val query = value as String?

                val (live, vm) = compareVideos

                if (query != null) {
                    live.value = vm.filterVideos(query, vm.videoList.value ?: emptyList())
                }
            }
            22 -> {
                // Same rule as selector 20 for music lists, using filterMusicList on the emitted
                // list.
                val videos = (thiz as PagerChildMusicListViewModel<ItemMusic>) to (thiz2 as MediatorLiveData<List<ItemMusic>?>)

                val current = value as List<ItemMusic>

                if (videos.first.searchQuery.value != null) {
                    videos.second.value =
                        videos.first.searchQuery.value?.let { videos.first.filterMusicList(it, current) }
                }
            }
            else -> {
                // Every selector not listed above lands here, negative ones included. Before
                // initialization, or with empty search text, the value is getScreenId() when the
                // video list is null or empty, and an empty string otherwise. With search text,
                // the search-empty string shows only when the emitted list is empty.
                val compare = (thiz as BaseMediaVideoViewModel<*>) to (thiz2 as MediatorLiveData<String>)
                val items = value as List<*>
                val (vm, liveData) = compare

                if (!vm.initialized) {
                    liveData.value = if (vm.videoListData.value.isNullOrEmpty()) {
                        vm.getScreenId()
                    } else {
                        ""
                    }
                } else {
                    if (vm.searchText.value.isNullOrEmpty()) {
                        liveData.value = if (vm.videoListData.value.isNullOrEmpty()) {
                            vm.getScreenId()
                        } else {
                            ""
                        }
                    } else {
                        val emptyMessage = ResourceHelper.getString(vm.prefs, R.string.search_result_empty)
                        liveData.value = if (items.isEmpty()) emptyMessage else ""
                    }
                }
            }
        }

    }
}
