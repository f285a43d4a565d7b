/*
 * One LiveData observer class is reused across many screens and view models. The caseId, fixed at
 * construction, picks a branch, and owner and extra are cast to that branch's types. The new value
 * then becomes a list update, a filtered result pushed into a MediatorLiveData, or a flag on one
 * row's view model. A caseId paired with the wrong owner or extra fails with a ClassCastException
 * at the first cast.
 */
package app.ui2

import app.ui.list.AlbumAdapter
import app.ui.list.VideoListAdapter
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.databinding.MainScreenBinding
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.Home
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryMusicViewModel
import java.util.concurrent.atomic.AtomicReference
import app.repository.MediatorListObserver as MediatorObserver
import app.repository.ResourceProviderImpl as ResourceHelper
import app.common.EventFactory
import app.viewmodel2.AddMusicChildViewModel
import app.viewmodel2.AddMusicFromCloudPagerChildViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel as AlbumItemViewModel
import app.viewmodel2.HomeViewModel
import app.viewmodel2.LocalMusicViewModel
import app.viewmodel2.MusicTitleComparator as MusicListComparator
import app.viewmodel2.OfflineArtistViewModel
import app.viewmodel2.PagerChildMusicListViewModel
import app.viewmodel2.BaseMediaVideoViewModel
import app.ui2.ObserverDispatcher3 as AddMusicFragmentObserver

/**
 * Observer shared by several screens; [caseId] selects what is done with the two captured objects.
 */
class MultiObserver(val caseId: Int, val owner: Any, val extra: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (caseId) {
            // Case 0 builds musicList from the repository's observeAll source on first use and
            // empties it on later changes. Either way, old observers on the parent fragment are
            // removed before a new one is attached, so observers never stack up.
            0 -> with(owner as AddMusicChildViewModel) {
                val fragment = extra as ChildMusicFragment
                val source = repository.observeAll()
                if (musicList == null) {
                    musicList = MediatorLiveData<List<ItemMusic>>().also {
                        it.addSource(source, MediatorObserver(it, 1))
                    }
                } else {
                    musicList!!.value = emptyList()
                }
                musicList!!.removeObservers(fragment.requireParentFragment())
                EventFactory.observe(musicList!!, fragment.requireParentFragment(), AddMusicFragmentObserver(fragment, 1))
                return
            }
            // Case 1 treats value as a track id. The first video row matching the player's last
            // track id gets isFavorite true only when its cloud trackId equals value; for example,
            // 42 against 42 gives true. With no adapter or no matching row, nothing changes.
            1 -> with(owner as FavoriteVideoFragment) {
                val adapter = binding.recyclerView.adapter as? VideoListAdapter
                val item = adapter?.findFirstVideoByTrackId((extra as MainActivityForPlayerViewModel).lastTrackId) as? ListItem.VideoItem
                if (item != null) {
                    val viewModel = item.viewModel
                    viewModel.isFavorite.value = (viewModel.itemVideoData.value as ItemVideo.Cloud?)?.trackId == value as Long?
                }
                return
            }
            // Case 2 wraps each album in a card row sharing the fragment's album view model and
            // submits the rows to the ranking list's adapter.
            2 -> with(owner as MainScreenBinding) {
                val fragment = extra as HomeFragment
                val adapter = rankingList.adapter as AlbumAdapter
                val items = (value as List<ItemAlbum>).map { ListItem.AlbumCardItem(it, fragment.albumViewModel) }
                adapter.submitItems(items.toMutableList())
                return
            }
            // Case 3 copies the Boolean (null included) into isDownloadable of the row for the
            // player's last track. Rows that are not video rows are left alone.
            3 -> with(owner as ArtistMusicVideoFragment) {
                val adapter = binding.fastScrollRecyclerView.adapter as? VideoListAdapter
                val item = adapter?.findFirstVideoByTrackId((extra as MainActivityForPlayerViewModel).lastTrackId)
                if (item is ListItem.VideoItem) {
                    item.viewModel.isDownloadable.value = value as Boolean?
                }
                return
            }
            // Case 4 ignores a null or empty query. Any other query shows the results, and
            // getAndSet stores it while returning the previous query for the comparison.
            4 -> with(owner as SearchResultFragment4) {
                val fragment = extra as SearchResultFragment4
                val query = value as String?
                if (query != null) {
                    val text = if (query.isNotEmpty()) query else null
                    if (text != null) {
                        contentsViewModel.setResultVisible(true)
                        val model = fragment.searchResultMusicViewModel
                        // the same query again only asks for a reload
                        if (text == (model.lastQuery as AtomicReference<String?>).getAndSet(text)) {
                            // For example, after a search for "abc", a second "abc" only sets
                            // loading to true and does not call search again.
                            model.loading.value = true
                        } else {
                            model.search(text, false)
                        }
                    }
                }
                return
            }
            // Case 5 picks the message shown for the list. With no query, it is emptyCloudMessage
            // for a null or empty list. With a query, it is the search_result_empty text for an
            // empty list. Otherwise it is an empty string.
            5 -> with(owner as AddMusicFromCloudPagerChildViewModel) {
                val nextText = extra as MediatorLiveData<String>
                val list = value as List<*>?
                val result = query.value
                if (result.isNullOrEmpty()) {
                    nextText.value = if (list.isNullOrEmpty()) emptyCloudMessage else ""
                } else {
                    val emptyText = ResourceHelper.getString(repository, R.string.search_result_empty)
                    nextText.value = if (list!!.isEmpty()) emptyText else ""
                }
                return
            }
            // Case 6 filters the selectable items by the search query and sorts them with
            // MusicListComparator into the extra mediator. A null query publishes nothing.
            6 -> with(owner as AddMusicChildViewModel) {
                if (searchQuery.value == null) {
                    return@with
                }
                val title = searchQuery.value
                val localItems = value as List<AddMusicChildViewModel.SelectableItem>
                val merged = filterItems(title as String, localItems).sortedWith(MusicListComparator())
                (extra as MediatorLiveData<Any?>).value = merged
                return
            }
            // Case 7 re-reads the home use case's isGuest flag into the owner mediator on every
            // Home change, including a null one.
            7 -> with(owner as MediatorLiveData<Any?>) {
                val model = extra as HomeViewModel
                val data = value as Home?
                this.value = model.homeUseCase.isGuest
                return
            }
            // Case 8 maps a playback state to the mediator's Boolean: false while playing, true
            // when play is offered, and otherwise unchanged.
            8 -> with(owner as LocalMusicViewModel) {
                val mediator = extra as MediatorLiveData<Boolean>
                val state = value as PlaybackStateCompat
                // buffering counts as playing while the player still reports playback
                val playing = when (state.state) {
                    PlaybackStateCompat.STATE_PLAYING -> true
                    PlaybackStateCompat.STATE_BUFFERING -> state.extras?.getBoolean("EXO_PLAYER_PLAYING") ?: false
                    else -> false
                }

                // null keeps the current value
                val canPlay: Boolean? = if (playing) {
                    // For example, PLAYING gives false, PAUSED with only ACTION_PLAY_PAUSE gives
                    // true, and STOPPED without ACTION_PLAY gives null.
                    false
                } else if ((state.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                    ((state.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                        state.state == PlaybackStateCompat.STATE_PAUSED)) {
                    true
                } else {
                    null
                }

                if (canPlay != null) {
                    if (!canPlay) {
                        val mediaDuration = (mediaMetadata.value as MediaMetadataCompat?)?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                        // A false result is dropped when the current metadata duration is exactly
                        // 1.
                        if (mediaDuration == 1L) {
                            return
                        }
                    }
                    // Writing only on change keeps observers from being notified with an identical
                    // value.
                    if (mediator.value != canPlay) {
                        mediator.value = canPlay
                    }
                }
                return
            }
            // Case 9 filters artist names by the search query into the extra mediator. A null
            // query skips the update.
            9 -> with(owner as OfflineArtistViewModel) {
                val artistName = searchQuery.value
                if (artistName != null) {
                    val localItems = value as List<String>
                    val merged = filter(artistName as String, localItems)
                    (extra as MediatorLiveData<Any?>).value = merged
                }
                return
            }
            // Case 10 filters the music list by a non-null text into the owner mediator, treating
            // a list that is not loaded yet as empty.
            10 -> with(owner as MediatorLiveData<Any?>) {
                val model = extra as PagerChildMusicListViewModel<ItemMusic>
                val data = value as String?
                if (data != null) {
                    val listData = model.musicList.value ?: emptyList()
                    this.value = model.filterMusicList(data, listData)
                }
                return
            }
            // Case 11 does the same as case 9 for videos, using searchText and filterVideos.
            11 -> with(owner as BaseMediaVideoViewModel<ItemVideo>) {
                val keyword = searchText.value
                if (keyword != null) {
                    val videos = value as List<ItemVideo>
                    (extra as MediatorLiveData<Any?>).value = filterVideos(keyword as String, videos)
                }
                return
            }
            else -> with(owner as PlaybackHistoryMusicViewModel) {
                val resourceProvider = extra as ResourceHelper
                val rows = value as List<ListItem>?
                if (loaded) {
                    val emptyText = ResourceHelper.getString(resourceProvider, R.string.playback_history_empty_list)
                    titleLive.value = if (rows!!.isEmpty()) emptyText else ""
                }
                return
            }
        }
    }
}
