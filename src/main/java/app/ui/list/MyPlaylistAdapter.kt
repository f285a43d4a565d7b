/*
 * Shows three kinds of playlist row: a plain row, an editable row that can be reordered by
 * dragging, and the add-music row. Content items map to view types 201 to 203, which choose the
 * layout in getLayoutResource and the binding class in onBindViewHolder. Headers, footers and
 * other item kinds go to MusicListAdapter. Unlike the artist and playlist adapters, this one also
 * takes initial header items. Every content row is given the adapter's lifecycle owner after it is
 * bound.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import app.databinding.ItemMyPlaylistBindingImpl
import app.databinding.ItemListEditMyPlaylistBinding
import app.databinding.ItemListMyPlaylistBinding
import app.event.ReorderTouchCallback
import app.ui.binding.BindingViewHolder as ListItemViewHolder
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ListItem

internal class MyPlaylistAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    initialHeader: List<ListItem> = emptyList(),
    initialItem: List<ListItem> = emptyList(),
    initialFooter: List<ListItem> = emptyList(),
):
    MusicListAdapter(initialHeader, initialItem, initialFooter) {

    /**
     * One helper serves every editable row, and it must be attached to the RecyclerView with
     * attachToRecyclerView before any drag can start.
     */
    val itemTouchHelper = ItemTouchHelper(ReorderTouchCallback())

    override fun getLayoutResource(viewType: Int): Int = when (viewType) {
        201 -> R.layout.item_list_my_playlist
        202 -> R.layout.item_list_edit_my_playlist
        203 -> R.layout.item_list_add_music_my_playlist
        else -> super.getLayoutResource(viewType)
    }

    override fun getItemViewType(position: Int): Int {
        if (!isContentPosition(position))
            return super.getItemViewType(position)

        val item = contentItems[toContentPosition(position)]

        return when (item) {
            is ListItem.MyPlaylistItem -> 201
            is ListItem.EditMyPlaylistItem -> 202
            is ListItem.AddMusicToMyPlaylistItem -> 203
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        if (!isContentPosition(position)) {
            super.onBindViewHolder(holder, position)
            return
        }

        val item = contentItems[toContentPosition(position)]

        // The binding casts rely on getItemViewType having picked the matching layout for the same
        // item.
        when (item) {
            is ListItem.MyPlaylistItem -> (holder.binding as ItemListMyPlaylistBinding).apply {
                setItemMyPlaylist(item.itemMyPlaylist)
                setViewModel(item.viewModel)
            }

            is ListItem.EditMyPlaylistItem -> (holder.binding as ItemListEditMyPlaylistBinding).apply {
                // A tap on the art image is handled by a MyPlaylistItemClickListener built from
                // this row's item.
                artImage.setOnClickListener(MyPlaylistItemClickListener(item))
                // Touching the handle starts a reorder drag of this holder through the adapter's
                // itemTouchHelper.
                deleteIcon.setOnTouchListener(DragTouchListener(itemTouchHelper, holder))

                setItemMyPlaylist(item.itemMyPlaylist)
                setEditViewModel(item.viewModel)
            }

            is ListItem.AddMusicToMyPlaylistItem -> (holder.binding as ItemMyPlaylistBindingImpl).apply {
                setItemMyPlaylist(item.itemMyPlaylist)
                setViewModel(item.viewModel)
            }

            else -> super.onBindViewHolder(holder, position)
        }
        // This runs for every content row, including kinds the parent binds, so their layouts also
        // observe LiveData against this adapter's lifecycle owner.
        holder.binding.apply {
            lifecycleOwner = this@MyPlaylistAdapter.lifecycleOwner
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutResource(viewType), parent, false)
        return ListItemViewHolder(view)
    }
}
