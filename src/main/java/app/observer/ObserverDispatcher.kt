package app.observer

import android.util.TypedValue
import androidx.lifecycle.Observer
import app.livedata.observeEvent
import app.ui.list.ArtistListAdapter
import app.ui2.ArtistDetailFragment
import app.ui2.LyricFragment
import app.ui2.SearchResultFragment
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemArtistViewModelFactory
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ListItem

/**
 * One observer class serves several screens; caseId picks the branch and fixes the runtime type of
 * owner and value, so a mismatched pair fails with ClassCastException on the first emission.
 * Written from its callers: 0 the playlist search tab's loading flag, 5 the artist detail's related
 * artists, 15 the lyrics text size.
 */
class ObserverDispatcher(@JvmField val owner: Any, @JvmField val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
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
        }
    }
}
