/*
 * Writes artist-page data into an ArtistDetailFragment, with kind choosing how the untyped value
 * is read. Kind 0 expects an ArtistDetail and puts the artist profile into the header view model's
 * description. Any other kind expects a Pair of a total count and a list of user playlists, and it
 * rebuilds the headers and contents of the track list's PlaylistAdapter. The fragment's binding,
 * adapter and view models must already exist when a value arrives, and a value of any other shape
 * throws ClassCastException.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.ui.list.PlaylistAdapter
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.PlaylistDetailViewModel4
import app.viewmodel2.PlaylistTypeViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem

class ArtistPageObserver(
    private val fragment: ArtistDetailFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                (value as ArtistDetail).itemArtist.profile.let {
                    // The description is set inside apply before the model is handed to the
                    // binding, so the first bind already sees the profile.
                    fragment.binding.listItem.setViewModel(
                        fragment.headerViewModel.apply {
                            description.value = it
                        }
                    )
                }
            }
            else -> {
                with(value as Pair<*, *>) {
                    (fragment.binding.trackList.adapter as PlaylistAdapter).let { listAdapter ->
                        val totalListSize = (first as Number).toInt()
                        // An empty list clears the contents but leaves the existing headers as
                        // they were.
                        if((second as List<ItemPlaylist.User>).isNotEmpty()){
                            with(second as List<ItemPlaylist.User>) {
                                // The "more" flag is true only when userPlaylistOffset is above
                                // zero; for example, offset 0 gives false and offset 20 gives
                                // true.
                                listAdapter.updateHeaders(
                                    listOf(
                                        ListItem.HeaderLabelWithMoreItem(
                                            fragment.getString(R.string.artist_related_user_playlist), // プレイリスト
                                            fragment.artistDetailViewModel.userPlaylistOffset > 0L,
                                            fragment.createHeaderLabel(PlaylistTypeViewModel.PlaylistType2.RELATED_USER_PLAYLIST)
                                        ),
                                        ListItem.HeaderSummaryNumberItem(totalListSize)
                                    )
                                )

                                // Each playlist gets its own PlaylistDetailViewModel4, produced
                                // through ViewModelLazy2 from the fragment's store with a
                                // playlist-specific key and factory.
                                map { playlist ->
                                    ListItem.PlaylistItem(
                                        playlist,
                                        ViewModelLazy2(
                                            PlaylistDetailViewModel4::class,
                                            PlaylistIdText(playlist),
                                            ViewModelStoreProducer(FragmentProvider(fragment)),
                                            RelatedPlaylistItemFactoryProvider(fragment, playlist)
                                        ).let {
                                            // Runs inside with(fragment) so the member extension
                                            // observePlaylistEvents registers the fragment's
                                            // observers; the item is then given it.value.
                                            with(fragment) { it.value.observePlaylistEvents() }
                                            it.value
                                        },
                                        changeMargin = true
                                    )
                                }
                            }.let {
                                // The mapped list is copied into a new ArrayList before it is
                                // submitted.
                                listAdapter.submitContents(ArrayList(it))
                            }
                        } else {
                            listAdapter.submitContents(ArrayList())
                        }

                    }
                }
            }
        }
    }

}
