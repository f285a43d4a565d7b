/*
 * Turns a list delivered by LiveData into rows on the home screen. Each topic or album is wrapped
 * with the fragment's topics or album card view model. The rows are then submitted as a mutable
 * list to the adapter of the matching RecyclerView.
 */
package app.ui2

import app.ui.list.AlbumAdapter
import app.ui.list.HomeTopicsAdapter
import androidx.lifecycle.Observer
import app.databinding.MainScreenBinding
import jp.alvono.recmusic.model.HomeItemTopics
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.HomeItemTopicsViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel

/**
 * Fills the home topics list (case 0) or the home album list (any other case).
 */
class TopicsAlbumsObserver(val binding: MainScreenBinding, val owner: HomeFragment, val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                // The adapter cast throws if the list has no adapter yet or one of another type.
                val adapter = binding.suggestList.adapter as HomeTopicsAdapter
                val items = (value as List<HomeItemTopics>).map { ListItem.HomeTopicsItem(it, owner.topicsViewModel) }
                adapter.submitItems(items.toMutableList())
                return
            }
            else -> {
                // Any caseId other than 0, negative ones included, lands here. A null value throws
                // on the List cast.
                val adapter = binding.videosList.adapter as AlbumAdapter
                val items = (value as List<ItemAlbum>).map { ListItem.AlbumCardItem(it, owner.albumViewModel) }
                adapter.submitItems(items.toMutableList())
                return
            }
        }
    }
}
