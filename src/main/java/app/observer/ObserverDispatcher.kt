package app.observer

import android.util.TypedValue
import androidx.lifecycle.Observer
import app.livedata.observeEvent
import app.ui.list.ArtistListAdapter
import app.ui.list.PlaylistAdapter
import app.ui2.ArtistDetailFragment
import app.ui2.LyricFragment
import app.ui2.PlaylistAddHandler4
import app.ui2.PlaylistAddedHandler
import app.ui2.PlaylistItemClickHandler3
import app.ui2.PlaylistItemFactoryCall
import app.ui2.SearchResultFragment
import app.ui2.UserProfileDetailFragment
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemArtistViewModelFactory
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem

/**
 * One observer class serves several screens; caseId picks the branch and fixes the runtime type of
 * owner and value, so a mismatched pair fails with ClassCastException on the first emission.
 * Written from its callers: 0 the playlist search tab's loading flag, 5 the artist detail's related
 * artists, 15 the lyrics text size, 21 the order list's search word, 27 the songs search tab's pull-to-refresh
 * spinner, 29 the user profile's playlists.
 */
class ObserverDispatcher(@JvmField val owner: Any, @JvmField val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            2 -> {
                // The themes tab's genres: a card each, tapped through the fragment's genre view model.
                val self = owner as app.ui2.SearchThemeFragment
                @Suppress("UNCHECKED_CAST")
                val genres = value as List<jp.alvono.recmusic.model.Genre>
                (self.binding.list.adapter as jp.alvono.recmusic.ui.adapter.SearchAdapter)
                    .submitItems(genres.map { ListItem.SearchGenreItem(it, self.genreViewModel) })
            }
            0 -> {
                val self = owner as SearchResultFragment
                val isLoading = value as Boolean
                // Only the start of loading is handled, as on the other search tabs.
                if (isLoading) {
                    self.fadeOutOnLayout()
                    self.contentsViewModel.setResultVisible(isLoading)
                }
            }
            5 -> {
                val self = owner as ArtistDetailFragment
                val artists = value as Pair<*, *>
                val adapter = self.binding.relatedList.adapter as ArtistListAdapter
                @Suppress("UNCHECKED_CAST")
                val list = artists.second as List<ItemArtist.Cloud>
                // One view model per artist, keyed by its id in this fragment's store; a tap opens
                // that artist's detail.
                val items = list.map { artist ->
                    val artistVmLazy = ViewModelLazy2(
                        ArtistDetailViewModel::class,
                        { artist.artistId.toString() },
                        ViewModelStoreProducer(FragmentProvider(self)),
                        { ItemArtistViewModelFactory(self.trackAssistedFactory, artist) }
                    )
                    observeEvent(artistVmLazy.value.actionLive, self.viewLifecycleOwner) { event ->
                        event?.contentIfNotHandled?.let { ArtistDetailFragment.launch(self, it) }
                    }
                    ListItem.ArtistItem(artist, artistVmLazy.value)
                }
                adapter.submitContents(ArrayList<ListItem>(items))
            }
            15 -> {
                val self = owner as LyricFragment
                val lineCount = value as Int
                // The stored lyrics setting (14..24, 20 by default) is the text size in sp.
                self.binding.lyricsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, lineCount.toFloat())
            }
            21 -> {
                // The order list's search word (OrderListViewModel.inputTextLiveData) filters its albums.
                (owner as jp.alvono.recmusic.ui.viewmodel.OrderListViewModel).applySearch(value as String?)
            }
            27 -> {
                // A pull on the songs tab keeps its spinner until the keyword's rows come, as on the album tab.
                (owner as app.ui2.SearchResultFragment4).binding.swipeRefresh.isRefreshing = value as Boolean
            }
            29 -> {
                val self = owner as UserProfileDetailFragment
                @Suppress("UNCHECKED_CAST")
                val playlists = value as List<ItemPlaylist.User>
                val adapter = self.binding.recyclerView.adapter as PlaylistAdapter
                // One row view model per playlist, keyed by its id in this fragment's store: a tap
                // opens it, its menu button opens its menu under this screen's name, a favourite
                // result is logged.
                val items = playlists.map { playlist ->
                    val viewModel = ViewModelLazy2(
                        PlaylistDetailViewModel3::class,
                        { playlist.playlistId.toString() },
                        ViewModelStoreProducer(FragmentProvider(self)),
                        PlaylistItemFactoryCall(self, playlist)
                    ).value
                    observeEvent(viewModel.playlistEvent, self.viewLifecycleOwner, PlaylistItemClickHandler3(viewModel, self, self))
                    observeEvent(viewModel.updateEvent, self.viewLifecycleOwner, PlaylistAddHandler4(self, self))
                    observeEvent(viewModel.event, self.viewLifecycleOwner, PlaylistAddedHandler(self))
                    // The row's play button plays the playlist, as the other playlist lists' do.
                    observeEvent(viewModel.removeEvent, self.viewLifecycleOwner) { event ->
                        event?.contentIfNotHandled?.let { self.mainViewModel.itemPlaylistPlay(it, self.title, false, UserProfileDetailFragment.TAG) }
                    }
                    ListItem.PlaylistItem(playlist, viewModel)
                }
                adapter.submitContents(ArrayList<ListItem>(items))
            }
        }
    }
}
