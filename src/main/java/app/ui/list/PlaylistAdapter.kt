/*
 * Shows playlist cards, recommendation cards and playlist list rows, and acts as a SectionIndexer
 * over MusicListAdapter's indexLabels and sectionPositions. Content items map to view types 101,
 * 200 and 201, which pick the layout in getLayoutResource and the binding class in
 * onBindViewHolder. Headers, footers and other item kinds go to MusicListAdapter. List rows can
 * show a rank number and a new-arrival cover, and each of these is shown or hidden on every bind,
 * so a recycled row carries nothing over. The lifecycle owner is non-null here and is set only on
 * list rows.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.databinding.PlaylistCardBinding2
import app.databinding.ItemCardRecommendBinding
import app.databinding.PlaylistItemBindingImpl
import app.ui.binding.BindingViewHolder as ListItemViewHolder
import logging.Logger
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.PlaylistType

internal class PlaylistAdapter(
  private val lifecycleOwner: LifecycleOwner,
  initialItem: List<ListItem> = emptyList(),
  initialFooter: List<ListItem> = emptyList(),
) : MusicListAdapter(initialItem = initialItem, initialFooter = initialFooter), SectionIndexer {

  override fun getLayoutResource(viewType: Int): Int = when (viewType) {
    101 -> R.layout.item_card_recommend
    200 -> R.layout.item_card_playlist
    201 -> R.layout.item_list_playlist_a
    else -> super.getLayoutResource(viewType)
  }

  override fun getItemViewType(position: Int): Int {
    if (!isContentPosition(position))
      return super.getItemViewType(position)

    val item = contentItems[toContentPosition(position)]

    return when (item) {
      is ListItem.PlaylistCardItem -> 200
      is ListItem.RecommendPlaylistCardItem -> 101
      is ListItem.PlaylistItem -> 201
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
      tag(PlaylistAdapter::class.java.simpleName)
      log("onBindViewHolder position $position")
    }

    if (!isContentPosition(position)) {
      super.onBindViewHolder(holder, position)
      return
    }

    val item = contentItems[toContentPosition(position)]

    when (item) {
      is ListItem.PlaylistCardItem -> (holder.binding as PlaylistCardBinding2).apply {
        setItemPlaylist(item.itemPlaylist)
        setViewModel(item.viewModel)
        setPlaylistType(item.playlistType)
        // The play icon shows on the cards whose play the home plays (PlaylistTypeAction).
        overflowButton.isVisible = item.playlistType == PlaylistType.SLOT || item.playlistType == PlaylistType.FAVORITE
      }
      is ListItem.RecommendPlaylistCardItem -> (holder.binding as ItemCardRecommendBinding).apply {
        setItemRecommend(item.itemRecommend)
        setViewModel(item.viewModel)
      }
      is ListItem.PlaylistItem -> (holder.binding as PlaylistItemBindingImpl).apply {
        setItemPlaylist(item.itemPlaylist)
        viewModel = item.viewModel
        // changeMargin and availableFlag are the layout's variables of the same names.
        setChangeMargin(item.changeMargin)
        setAvailableFlag(item.availableFlag)

        // Lets the row's LiveData-bound views update while the owner is active; card rows are not
        // given an owner here.
        lifecycleOwner = this@PlaylistAdapter.lifecycleOwner

        if (item.isDisplayRank) {
          // durationText and badge are hidden in the else branch, so a recycled ranked view does
          // not keep them visible.
          durationText.run {
            // The rank is the content index plus one, so header rows are not counted. For example,
            // with 2 header rows, adapter position 4 is content index 2 and shows 3.
            text = toContentPosition(position).plus(1).toString()
            visibility = View.VISIBLE
          }
          badge.visibility = View.VISIBLE
        } else {
          durationText.visibility = View.GONE
          badge.visibility = View.GONE
        }

        // 新着配信表示
        if (item.isNewArrival) {
          // The cover's visibility is set in both branches, so a recycled row never keeps the
          // cover of an earlier item.
          cover4.visibility = View.VISIBLE
        } else {
          cover4.visibility = View.GONE
        }
      }
      else -> super.onBindViewHolder(holder, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(getLayoutResource(viewType), parent, false)
    return ListItemViewHolder(view)
  }

  fun indexOfPlaylist(item: ItemPlaylist): Int {
    // Returns an index into contentItems, not an adapter position. Only PlaylistItem rows are
    // matched, by playlistId, and -1 means nothing matched.
    return contentItems.indexOfFirst { (it as? ListItem.PlaylistItem)?.itemPlaylist?.playlistId == item.playlistId }
  }
}
