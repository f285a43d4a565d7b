/*
 * Shows the player's track rows, which can be reordered by dragging a handle. Only MusicPlayerItem
 * content rows are handled here; header and footer positions go to MusicListAdapter. Row ids come
 * from each item's itemTag, and a single itemTouchHelper serves the drag handle of every bound
 * row.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemListMusicPlayerBinding
import app.event.ReorderTouchCallback
import app.ui.binding.BindingViewHolder as ListItemViewHolder
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ListItem

internal class MusicPlayerAdapter(
  private val lifecycleOwner: LifecycleOwner?,
): MusicListAdapter() {

  /**
   * Drags start only after this helper has been attached to the RecyclerView with
   * attachToRecyclerView.
   */
  val itemTouchHelper = ItemTouchHelper(ReorderTouchCallback())

  override fun getItemId(position: Int): Long {
    if (!isContentPosition(position))
      return RecyclerView.NO_ID

    val items = contentItems
    // Items with equal itemTag get the same id. These ids are used only when the adapter has
    // stable ids enabled.
    return items[toContentPosition(position)].itemTag.hashCode().toLong()
  }

  override fun getItemViewType(position: Int): Int {
    if (!isContentPosition(position))
      return super.getItemViewType(position)

    val item = contentItems[toContentPosition(position)]

    return when (item) {
        is ListItem.MusicPlayerItem -> 207
        else -> super.getItemViewType(position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder =
      ListItemViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutResource(viewType), parent, false))

  override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
    if (!isContentPosition(position))
      return super.onBindViewHolder(holder, position)

    // Any content item other than MusicPlayerItem throws here, even though getItemViewType falls
    // back to the parent's type for it.
    when (val item = contentItems[toContentPosition(position)]) {
        is ListItem.MusicPlayerItem -> (holder.binding as ItemListMusicPlayerBinding).apply {
            setViewModel(item.viewModel)
            icon4.setOnTouchListener(DragTouchListener(itemTouchHelper, holder))

            when (val item = item.itemMusic) {
                is ItemMusic.Cloud -> {
                    // Every branch sets label2's visibility, so a recycled row never shows the
                    // tie-up of an earlier track.
                    if (item.tieup.isNotEmpty()) {
                        label2.text = item.tieup
                        label2.visibility = View.VISIBLE
                    } else {
                        label2.visibility = View.GONE
                    }
                }
                else -> label2.visibility = View.GONE
            }
        }
        else -> throw IllegalArgumentException("Unknown item $item")
    }
    (holder.binding as ItemListMusicPlayerBinding).lifecycleOwner = lifecycleOwner
  }
}
