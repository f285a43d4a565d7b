/*
 * Pushes LiveData updates into one of two home-screen lists, chosen by kind. A kind of 0 turns
 * info items into notice rows for recentList and then asks for unread information. Any other kind
 * turns cloud tracks into ranking rows for newList, each backed by an ItemMusicViewModel2 held in
 * the fragment's store.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.livedata.observeEvent as observeEventContent
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.ItemMusicViewModel2
import app.databinding.MainScreenBinding
import jp.alvono.recmusic.model.InfoType
import jp.alvono.recmusic.model.ItemInfo
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ListItem
import app.ui.list.HomeInfoAdapter
import app.ui.list.MusicListAdapter

// kind に応じて、お知らせ一覧または楽曲一覧をアダプタに反映する。
class HomeListObserver(
    private val binding: MainScreenBinding,
    private val fragment: HomeFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The cast is unchecked: a null value throws here, and a list of other element
                // types fails inside map.
                val items = value as List<ItemInfo>
                val adapter = binding.recentList.adapter as HomeInfoAdapter
                adapter.submitItems(
                    items.map {
                        ListItem.InfoItem(it, InfoType.NOTICE, fragment.infoSlotViewModel)
                    }.toList()
                )
                // Called after the rows are submitted, on every update.
                fragment.infoViewModel.fetchNotReadInformation()
            }
            else -> {
                val items = value as List<ItemMusic.Cloud>
                val adapter = binding.newList.adapter as MusicListAdapter
                adapter.submitItems(
                    items.map { itemMusic ->
                        val viewModelLazy = ViewModelLazy2(
                            ItemMusicViewModel2::class,
                            MusicTrackIdProvider(itemMusic),
                            ViewModelStoreProducer(FragmentProvider(fragment)),
                            RankingItemProvider(fragment, itemMusic)
                        )
                        // Each row's navigation events are handled by RankingPlayAction and stop
                        // when the fragment's view is destroyed.
                        viewModelLazy.value.navigateEvent.observeEventContent(fragment.viewLifecycleOwner, RankingPlayAction(fragment, fragment))
                        // The track id is turned into a string and used as the row's id.
                        ListItem.RankingMusicItem(itemMusic.trackId.toString(), viewModelLazy.value)
                    }.toList()
                )
            }
        }
    }
}
