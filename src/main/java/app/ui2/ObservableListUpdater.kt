/*
 * Observes one home-screen LiveData and fills the list that its kind selects. Kind 1 turns each
 * recommended playlist into a card item that shares fragment.itemCardViewModel2, then submits the
 * cards to chartList's PlaylistAdapter. Any other kind fetches one MusicItemViewModel per track
 * from the fragment's view model store, wraps each track in a MusicCardItem and submits the cards
 * to topList. The emitted value must be a list of the kind's type, and the target adapter must
 * already be set.
 */
package app.ui2

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.MainScreenBinding
import app.ui.list.PlaylistAdapter
import app.ui.list.SectionedMusicAdapter
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.MusicItemViewModel
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem

/**
 * Fills two home lists from their sections: kind 1 the recommended playlists (chartList), any other kind the
 * playback history cards (topList), one MusicItemViewModel per track, built with the HOME_HISTORY play screen type.
 */
class ObservableListUpdater(
    private val binding: MainScreenBinding,
    private val fragment: HomeFragment,
    private val kind: Int,
) : Observer<Any?> {
    /**
     * The value arrives as Any? and is cast to the list type of the kind; a value of another type
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val adapter = binding.chartList.adapter as PlaylistAdapter
                adapter.submitItems((value as List<ItemPlaylist.Recommend>).map {
                    ListItem.RecommendPlaylistCardItem(it, fragment.itemCardViewModel2)
                })
            }
            else -> {
                val adapter = binding.topList.adapter as SectionedMusicAdapter
                adapter.submitItems((value as List<ItemMusic>).map { itemMusic ->
                    val viewModel = ViewModelLazy2(
                        MusicItemViewModel::class,
                        {
                            // Yields the track id as text for ViewModelLazy2, for example "42" for
                            // trackId 42, for either track type.
                            when (itemMusic) {
                                is ItemMusic.Cloud -> itemMusic.trackId.toString()
                                is ItemMusic.Local -> itemMusic.trackId.toString()
                            }
                        },
                        ViewModelStoreProducer(FragmentProvider(fragment)),
                        { ItemMusicModelProvider(fragment, itemMusic)() as ViewModelProvider.Factory }
                    ).value
                    // Reading viewLifecycleOwner throws if the fragment has no view, so this only
                    // works while the home view exists.
                    ListItem.MusicCardItem(itemMusic, viewModel, fragment.viewLifecycleOwner)
                })
            }
        }
    }
}
