/*
 * Shows online and offline artist rows inside MusicListAdapter's header, content and footer
 * layout, and acts as a SectionIndexer. Header and footer positions, and content items of other
 * kinds, go to MusicListAdapter. Artist items map to view types 201 and 202; getLayoutResource
 * turns these into layouts, and the layouts decide which binding class onBindViewHolder casts to.
 * Section labels and their positions come from MusicListAdapter's indexLabels and
 * sectionPositions.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.lifecycle.LifecycleOwner
import app.databinding.ArtistCardBinding
import app.databinding.OfflineArtistItemBinding
import app.ui.binding.BindingViewHolder as ListItemViewHolder
import logging.Logger
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ListItem

internal class ArtistListAdapter(
  private val lifecycleOwner: LifecycleOwner?,
  initialItem: List<ListItem> = emptyList(),
  initialFooter: List<ListItem> = emptyList(),
) : MusicListAdapter(initialItem = initialItem, initialFooter = initialFooter), SectionIndexer {

  override fun getLayoutResource(viewType: Int): Int = when (viewType) {
    201 -> R.layout.item_list_artist_a
    202 -> R.layout.item_list_artist_offline
    else -> super.getLayoutResource(viewType)
  }

  override fun getItemViewType(position: Int): Int {
    if (!isContentPosition(position))
      return super.getItemViewType(position)

    // toContentPosition turns the adapter position into an index into contentItems, skipping
    // header rows.
    val item = contentItems[toContentPosition(position)]

    return when (item) {
      is ListItem.ArtistItem -> 201
      is ListItem.OfflineArtistItem -> 202
      else -> super.getItemViewType(position)
    }
  }

  override fun getSections(): Array<Any> = indexLabels

  /**
   * section must be a valid index into sectionPositions, or the lookup throws.
   */
  override fun getPositionForSection(section: Int) = sectionPositions[section]

  /**
   * Every position reports section 0.
   */
  override fun getSectionForPosition(position: Int) = 0

  override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
    Logger.appLogger.apply {
      tag(ArtistListAdapter::class.java.simpleName)
      log("onBindViewHolder position $position")
    }

    if (!isContentPosition(position)) {
      super.onBindViewHolder(holder, position)
      return
    }

    val item = contentItems[toContentPosition(position)]

    // Each cast relies on getItemViewType having picked the layout for the same item kind.
    when (item) {
      is ListItem.ArtistItem -> (holder.binding as ArtistCardBinding).apply {
        itemArtist = item.itemArtist
        viewModel = item.viewModel
        setChangeMargin(item.changeMargin)
        // Giving the binding a lifecycle owner lets the card's LiveData-bound views update while
        // that owner is active.
        lifecycleOwner = this@ArtistListAdapter.lifecycleOwner
      }
      is ListItem.OfflineArtistItem -> (holder.binding as OfflineArtistItemBinding).apply {
        setArtistName(item.artistName)
        setViewModel(item.viewModel)
      }
      else -> super.onBindViewHolder(holder, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(getLayoutResource(viewType), parent, false)
    return ListItemViewHolder(view)
  }

  fun indexOfArtist(item: ItemArtist.Cloud): Int {
    // Returns an index into contentItems, not an adapter position, so headers are not counted.
    // Only online artist items are matched, by artistId, and -1 means nothing matched.
    return contentItems.indexOfFirst { (it as? ListItem.ArtistItem)?.itemArtist?.artistId == item.artistId }
  }
}
