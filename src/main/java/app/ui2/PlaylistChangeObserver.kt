/*
 * Updates one of two artist detail lists, chosen by kind. Kind 0 takes a pair whose second element
 * is the artist's playlists. It refreshes the playlist headers and content, giving each playlist
 * its own PlaylistDetailViewModel3 from the fragment's view model store. Four event streams from
 * that model are then wired to click, remove, navigation and update handlers bound to the view
 * lifecycle. Any other kind takes a Boolean that decides whether the related-artist list shows a
 * mini player footer.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.livedata.observeEvent
import app.ui.list.ArtistListAdapter
import app.ui.list.PlaylistAdapter
import app.ui3.ViewModelLazy2
import app.viewmodel2.PlaylistTypeViewModel.PlaylistType2
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem

/**
 * アーティスト詳細画面のプレイリスト一覧とミニプレイヤー分のフッターを更新する
 */
class PlaylistChangeObserver(private val fragment: ArtistDetailFragment, private val kind: Int) : Observer<Any?> {

    /**
     * The value must be a Pair for kind 0 and a Boolean otherwise; a value of any other type fails
     * the cast.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                value as Pair<*, List<ItemPlaylist.Playlist>>
                val playlistAdapter = fragment.binding.playlistList.adapter as PlaylistAdapter

                // With an empty playlist list the headers are left as they were, but an empty
                // content list is still submitted.
                if (value.second.isNotEmpty()) {
                    playlistAdapter.updateHeaders(
                                  listOf(ListItem.HeaderLabelWithMoreItem(fragment.getString(R.string.artist_playlist), false, fragment.createHeaderLabel(PlaylistType2.ARTIST_PLAYLIST)), ListItem.HeaderSummaryNumberItem(value.second.size)))
                }
                playlistAdapter.submitContents(ArrayList(value.second.map { item ->
                    val provideArgs = PlaylistIdSupplier(item)
                    val initializer = PlaylistItemViewModelProvider(fragment, item)
                    // The store is passed as a lambda; the first access to value below creates or
                    // retrieves the model.
                    val playlistDetailViewModel = ViewModelLazy2(PlaylistDetailViewModel3::class, provideArgs, fragment.let { fragmentDelegate ->
                        {
                            fragmentDelegate.viewModelStore
                        }
                    }, initializer)

                    // Each observer is tied to viewLifecycleOwner, so it stops receiving events
                    // once the fragment's view is destroyed.
                    playlistDetailViewModel.value.playlistEventLiveData.observeEvent(fragment.viewLifecycleOwner, PlaylistItemClickHandler2(playlistDetailViewModel.value, fragment, fragment))
                    playlistDetailViewModel.value.removeEventLiveData.observeEvent(fragment.viewLifecycleOwner, app.ui2.ShowItemPlaylistAction(fragment))
                    playlistDetailViewModel.value.event.observeEvent(fragment.viewLifecycleOwner, app.ui2.ArtistDetailClickAction(fragment))
                    playlistDetailViewModel.value.updateEventLiveData.observeEvent(fragment.viewLifecycleOwner, app.ui2.ArtistDetailPlaylistHandler(fragment, fragment))

                    // PlaylistItemクラスを生成
                    ListItem.PlaylistItem(item, playlistDetailViewModel.value, isNewArrival = item.isNewArrival, availableFlag = true)
                }))
            }
            else -> {
                // A true value submits one mini player margin footer and false submits none; the
                // as? cast skips the submit when the adapter is not an ArtistListAdapter.
                val artistAdapter = fragment.binding.relatedList.adapter
                (artistAdapter as? ArtistListAdapter)?.submitFooters(ArrayList(if (value as Boolean) mutableListOf(ListItem.FooterMiniPlayerMarginItem()) else mutableListOf()))
            }
        }
    }
}
