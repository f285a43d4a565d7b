/*
 * Feeds one of two home-screen lists from an observer, with the kind given at construction picking
 * the branch on each change. Kind 0 reads the value as favorite slots and submits them to the
 * songs list adapter, each wrapped with four view models taken from the fragment. Any other kind
 * reads it as info items, shown as notices in the albums list. The adapter casts need both
 * adapters set on the binding before the first change arrives.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.ui.list.FavoriteSlotAdapter
import app.ui.list.HomeInfoAdapter
import app.viewmodel2.AlbumCardViewModel2
import app.viewmodel2.ItemCardPlaylistViewModelImpl
import app.databinding.MainScreenBinding
import jp.alvono.recmusic.data.api.response.FavoriteSlot
import jp.alvono.recmusic.model.InfoType
import jp.alvono.recmusic.model.ItemInfo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.HomeItemInfoViewModel
import jp.alvono.recmusic.ui.viewmodel.InfoViewModel
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardArtistViewModel
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardFavoriteMusicViewModel

class HomeListObserver2(
    private val binding: MainScreenBinding,
    private val fragment: HomeFragment,
    private val kind: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            // Only 0 picks favorites; kind 1 or -1 both take the info branch.
            0 -> {
                // A null value fails this cast, as it does in the info branch.
                val list = value as List<FavoriteSlot>
                (binding.songsList.adapter as FavoriteSlotAdapter).submitItems(
                    list.map { favoriteSlot ->
                        ListItem.HomeFavoriteSlot(
                            favoriteSlot,
                            playlistViewModel = fragment.usingViewModel,
                            albumViewModel = fragment.favoriteViewModel,
                            artistViewModel = fragment.slotArtistViewModel,
                            favoriteViewmodel = fragment.slotFavoriteViewModel,
                        )
                    }.toMutableList()
                )
            }

            else -> {
                val list = value as List<ItemInfo>
                (binding.albumsList.adapter as HomeInfoAdapter).submitItems(
                    list.map { item ->
                        ListItem.InfoItem(
                            itemInfo = item,
                            infoType = InfoType.NOTICE,
                            viewModel = fragment.infoSlotViewModel,
                        )
                    }.toMutableList()
                )
                // Runs after each info list submit, so unread information is fetched again on
                // every change.
                fragment.infoViewModel.fetchNotReadInformation()
            }
        }
    }
}
