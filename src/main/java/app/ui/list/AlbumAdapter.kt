/*
 * Shows album list rows in a RecyclerView on top of MusicListAdapter, extending its view-type
 * scheme with four album row kinds. getItemViewType turns each content item's ListItem subtype
 * into a code from 200 to 203, getLayoutResource turns that code into a layout, onCreateViewHolder
 * inflates it, and onBindViewHolder casts the holder's binding to the matching generated binding
 * and fills it from the item. Header and footer positions and unlisted subtypes fall through to
 * the superclass. The adapter also answers fast-scroll section lookups and finds an album's
 * content index.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.BindingViewHolder
import jp.alvono.recmusic.R
import app.databinding.ItemCardAlbumBindingImpl
import app.databinding.AlbumCardBinding3
import app.databinding.ItemAlbumBinding
import app.databinding.ItemListNewReleaseABinding
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ListItem
import logging.Logger

/**
 * Only initial items and footers are passed to the superclass, with no header list; lifecycleOwner
 * is handed to the bindings of album, offline-album and new-release rows.
 */
class AlbumAdapter(
    private val lifecycleOwner: LifecycleOwner,
    initialItem: List<ListItem> = emptyList(),
    initialFooter: List<ListItem> = emptyList()
) : MusicListAdapter(
    initialItem = initialItem,
    initialFooter = initialFooter
), SectionIndexer {

    /*override functions*/
    override fun getLayoutResource(viewType: Int): Int {
        // Codes must match those from getItemViewType: an AlbumItem gives 201, which inflates
        // item_list_album_a, and onBindViewHolder then casts that row's binding to
        // AlbumCardBinding3.
        return when (viewType) {
            200 -> R.layout.item_card_album
            201 -> R.layout.item_list_album_a
            202 -> R.layout.item_list_new_release_a
            203 -> R.layout.item_list_album_offline
            else -> super.getLayoutResource(viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isContentPosition(position)) {
            // Only content positions are inspected; other subtypes and header or footer positions
            // keep the superclass's codes.
            when (contentItems[toContentPosition(position)]) {
                is ListItem.AlbumCardItem -> 200
                is ListItem.AlbumItem -> 201
                is ListItem.OfflineAlbumItem -> 203
                is ListItem.NewReleaseItem -> 202
                else -> super.getItemViewType(position)
            }
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Section lookups index into the inherited sectionPositions, which must line up index for
     * index with the indexLabels returned by getSections.
     */
    override fun getPositionForSection(sectionIndex: Int) = sectionPositions[sectionIndex]
    override fun getSectionForPosition(position: Int) = 0 /*dummy*/
    override fun getSections(): Array<Any> = indexLabels

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        Logger.appLogger.run {
            tag(AlbumAdapter::class.java.simpleName)
            log("onBindViewHolder position $position")
        }
        // Each cast below must match the layout inflated for that item's type code, or binding
        // fails with ClassCastException, so type code, layout and cast must change together.
        if (isContentPosition(position)) {
            when (val item = contentItems[toContentPosition(position)]) {
                is ListItem.AlbumCardItem -> {
                    (holder.binding as ItemCardAlbumBindingImpl).let {
                        it.setItemAlbum(item.itemAlbum)
                        it.viewModel = item.viewModel
                    }
                }
                is ListItem.AlbumItem -> {
                    (holder.binding as AlbumCardBinding3).let {
                        it.viewModel = item.viewModel
                        it.showArtistName = item.showArtistName
                        it.lifecycleOwner = lifecycleOwner
                        // Visibility is set in both branches so a recycled row doesn't keep the
                        // new-arrival badge from an earlier item.
                        if (item.isNewArrival) it.imageNewArrival.visibility = View.VISIBLE
                        else it.imageNewArrival.visibility = View.GONE
                    }
                }
                is ListItem.OfflineAlbumItem -> {
                    (holder.binding as ItemAlbumBinding).let {
                        it.setAlbum(item.itemAlbum)
                        it.setViewModel(item.viewModel)
                        it.lifecycleOwner = lifecycleOwner
                    }
                }
                is ListItem.NewReleaseItem -> {
                    (holder.binding as ItemListNewReleaseABinding).let {
                        it.viewModel = item.viewModel
                        it.lifecycleOwner = lifecycleOwner
                        if (item.isNewArrival) it.imageNewArrival.visibility = View.VISIBLE
                        else it.imageNewArrival.visibility = View.GONE
                    }
                }
                else -> super.onBindViewHolder(holder, position)
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Inflated without attaching to parent, since RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(getLayoutResource(viewType), parent, false)
        )

    /*other functions*/
    fun getIndexOfAlbum(cloud: ItemAlbum.Cloud): Int {
        // Matches only AlbumItem rows by their itemAlbum's albumId and returns an index into
        // contentItems rather than an adapter position, or -1 when no row matches.
        for ((i, item) in contentItems.withIndex()) {
            if ((item as? ListItem.AlbumItem)?.itemAlbum?.albumId == cloud.albumId) return i
        }
        return -1
    }

}
