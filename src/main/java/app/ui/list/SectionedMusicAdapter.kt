/*
 * Shows a sectioned music list in a RecyclerView, extending MusicListAdapter's view types with
 * headers, several kinds of track row, an empty message and a Compose header. getItemViewType
 * turns each content item's ListItem subtype into a numeric code, onCreateViewHolder inflates the
 * layout that the inherited getLayoutResource gives for that code, and onBindViewHolder casts the
 * holder's binding to the generated binding for that subtype and fills it. Positions outside the
 * content range go to the superclass. Edit rows share the adapter's single ItemTouchHelper for
 * drag reordering, and the adapter can find a track's content index and answer fast-scroll section
 * lookups.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import app.event.ReorderTouchCallback
import app.ui.compose.ScreenScaffold
import app.ui.binding.BindingViewHolder
import app.databinding.DiscHeaderBinding
import app.databinding.HeaderLabelBinding
import app.databinding.ContentCardBinding
import app.databinding.HeaderOfflineAlbumMusicsBinding
import app.databinding.MusicCountBinding2
import app.databinding.ItemMusicBinding
import app.databinding.ComposeFrameBinding2
import app.databinding.TextLineBinding
import app.databinding.MusicItemBindingImpl
import app.databinding.ItemListCheckableMusicBinding
import app.databinding.ItemListEditMusicBinding
import app.databinding.ItemListMusicABinding
import app.databinding.MusicItemBinding3
import app.databinding.ItemMusicBinding2
import app.databinding.LocalItemBinding
import app.databinding.ItemListMusicRankingBinding
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ListItem
import logging.Logger

/**
 * A null lifecycleOwner is accepted and handed to content bindings as is; the three initial lists
 * go straight to MusicListAdapter.
 */
class SectionedMusicAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    initialHeader: List<ListItem> = emptyList(),
    initialItem: List<ListItem> = emptyList(),
    initialFooter: List<ListItem> = emptyList()
) : MusicListAdapter(
    initialHeader = initialHeader,
    initialItem = initialItem,
    initialFooter = initialFooter
), SectionIndexer {

    /*override functions*/
    override fun getItemViewType(position: Int): Int {
        // Codes must stay in step with the layouts the inherited getLayoutResource returns and
        // with the casts in onBindViewHolder; for example a MusicItem yields 201, and binding then
        // expects ItemListMusicABinding.
        return if (isContentPosition(position)) {
            when (val item = contentItems[toContentPosition(position)]) {
                is ListItem.HeaderLabelItem -> 100
                is ListItem.HeaderLabelWithMoreItem -> 129
                is ListItem.HeaderSummaryNumberItem -> 128
                is ListItem.HeaderOfflineAlbumMusicsItem -> 132
                is ListItem.HeaderDiscNumberItem -> 130
                is ListItem.MusicItem -> 201
                is ListItem.LocalMusicItem -> 203
                is ListItem.MusicCardItem -> 206
                is ListItem.EditMusicItem -> 208
                is ListItem.AddMusicItem -> 209
                is ListItem.CheckableMusicItem -> 210
                is ListItem.EmptyMessage -> 299
                is ListItem.RankingMusicItem -> 212
                is ListItem.AlbumMusicItem -> 213
                is ListItem.LocalAlbumMusicItem -> 214
                is ListItem.HeaderMyPlaylistEditItem -> 147
                else -> super.getItemViewType(position)
            }
        } else {
            // Header and footer positions keep the superclass's codes.
            super.getItemViewType(position)
        }
    }

    /**
     * Section lookups read the inherited sectionPositions and indexLabels, which must line up
     * index for index.
     */
    override fun getPositionForSection(sectionIndex: Int) = sectionPositions[sectionIndex]
    override fun getSectionForPosition(position: Int) = 0 /*dummy*/
    override fun getSections(): Array<Any> = indexLabels

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Each bind logs the adapter position, tagged with this class's simple name.
        Logger.appLogger.run {
            tag(SectionedMusicAdapter::class.java.simpleName)
            log("onBindViewHolder position $position")
        }
        if (isContentPosition(position)) {
            // The content index fetches the item and also numbers ranked rows.
            val contentPosition = toContentPosition(position)
            // Set before the item-specific bindings so content rows observe LiveData with the
            // adapter's owner, which may be null, unless their item supplies its own owner.
            holder.binding.lifecycleOwner = lifecycleOwner
            // Every content subtype mapped in getItemViewType needs a branch here; any other
            // content item throws IllegalArgumentException instead of deferring to the superclass.
            when (val item = contentItems[contentPosition]) {
                is ListItem.HeaderLabelItem -> {
                    (holder.binding as HeaderLabelBinding).let {
                        it.setText(item.label)
                    }
                }
                is ListItem.HeaderLabelWithMoreItem -> {
                    (holder.binding as ContentCardBinding).let {
                        it.setLabel(item.label)
                        it.setIsMore(item.isMore)
                        it.viewModel = item.viewModel
                    }
                }
                is ListItem.HeaderSummaryNumberItem -> {
                    (holder.binding as MusicCountBinding2).let {
                        it.setCount(item.count)
                        it.setIsMusic(item.isMusic)
                    }
                }
                is ListItem.HeaderOfflineAlbumMusicsItem -> {
                    (holder.binding as HeaderOfflineAlbumMusicsBinding).let {
                        // This row replaces the adapter-wide owner with the item's own owner.
                        it.lifecycleOwner = item.lifecycleOwner
                        it.setCount(item.count)
                        it.setViewModel(item.viewModel)
                    }
                }
                is ListItem.HeaderDiscNumberItem -> {
                    (holder.binding as DiscHeaderBinding).let {
                        it.setNumber(item.number)
                        it.setCount(item.count)
                    }
                }
                is ListItem.MusicItem -> {
                    (holder.binding as ItemListMusicABinding).let {
                        // Rank and option-menu visibility are set in both branches so a recycled
                        // holder never keeps them showing for an item without isDisplayRank.
                        if (item.isDisplayRank) {
                            // Rows count from 1, so content index 0 shows "1" and index 4 shows
                            // "5".
                            it.title.text = (contentPosition + 1).toString()
                            it.title.visibility = View.VISIBLE
                            it.ivOptionMenu.visibility = View.VISIBLE
                        } else {
                            it.title.visibility = View.GONE
                            it.ivOptionMenu.visibility = View.GONE
                        }
                        // The new-arrival check mark is also set both ways, so a reused row loses
                        // it when the item isn't new.
                        if (item.isNewArrival) {
                            it.ivCheck.visibility = View.VISIBLE
                        } else {
                            it.ivCheck.visibility = View.GONE
                        }
                        it.viewModel = item.viewModel
                        it.setShowArtistName(item.showArtistName)
                    }
                }
                is ListItem.LocalMusicItem -> {
                    (holder.binding as LocalItemBinding).let {
                        it.setViewModel(item.viewModel)
                    }
                }
                is ListItem.MusicCardItem -> {
                    (holder.binding as ItemMusicBinding).let {
                        it.setMusic(item.itemMusic)
                        it.setMusicViewModel(item.viewModel)
                        // As with the offline-album header, the item's own owner overrides the
                        // adapter's.
                        it.lifecycleOwner = item.lifecycleOwner
                    }
                }
                is ListItem.EditMusicItem -> {
                    (holder.binding as ItemListEditMusicBinding).let {
                        // Each bind attaches a fresh DragTouchListener that replaces the one from
                        // the row's previous item, tying this holder to the shared
                        // itemTouchHelper.
                        it.imageSortHandle.setOnTouchListener(DragTouchListener(itemTouchHelper, holder))
                        it.setItem(item.viewModel)
                    }
                }
                is ListItem.AddMusicItem -> {
                    (holder.binding as MusicItemBindingImpl).let {
                        it.setViewModel(item.viewModel)
                    }
                }
                is ListItem.RankingMusicItem -> {
                    (holder.binding as ItemListMusicRankingBinding).let {
                        it.setItem(item.viewModel)
                        // The rank is the 1-based content index, as the ranking screen's rows show it.
                        it.textRank.text = (contentPosition + 1).toString()
                    }
                }
                is ListItem.AlbumMusicItem -> {
                    (holder.binding as MusicItemBinding3).let {
                        it.viewModel = item.viewModel
                        // Track numbers are shown as plain text, e.g. 3 becomes "3", with no
                        // padding.
                        it.setTrackNumber(item.trackNumber.toString())
                        it.setShowArtistName(item.showArtistName)
                    }
                }
                is ListItem.LocalAlbumMusicItem -> {
                    (holder.binding as ItemMusicBinding2).let {
                        it.setItem(item.viewModel)
                        it.setTrackNumber(item.trackNumber.toString())
                        it.setEnabled(item.showArtistName)
                    }
                }
                is ListItem.CheckableMusicItem -> {
                    (holder.binding as ItemListCheckableMusicBinding).let {
                        it.setData(item.viewModel)
                    }
                }
                is ListItem.EmptyMessage -> {
                    (holder.binding as TextLineBinding).let {
                        it.setTitle(item.message)
                    }
                }
                is ListItem.HeaderMyPlaylistEditItem -> {
                    (holder.binding as ComposeFrameBinding2).composeView.setContent {
                        ScreenScaffold {
                            MyPlaylistEditHeaderContent(item = item)
                        }
                    }
                }
                else -> throw IllegalArgumentException("Unknown item $item")
            }
        } else {
            // The lifecycle owner assignment above is skipped for these positions; the superclass
            // binds them.
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Inflates without attaching to parent, as RecyclerView adds the view itself; the layout comes
     * from the inherited getLayoutResource, since this class maps no codes to layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(getLayoutResource(viewType), parent, false)
        )

    /*other functions*/
    fun getIndexOfTrack(cloud: ItemMusic.Cloud): Int {
        // Scans only MusicItem rows and returns an index into contentItems, not an adapter
        // position, or -1 when no row matches.
        for ((i, item) in contentItems.withIndex()) {
            // The track id is read from the LiveData's current value at call time, so a row whose
            // value is still unset yields null here.
            val trackId = (item as? ListItem.MusicItem)
                ?.viewModel
                ?.currentItemMusicLive
                ?.value
                ?.trackId
            if (trackId == cloud.trackId) return i
        }
        return -1
    }

    /**
     * One helper per adapter, shared by every EditMusicItem drag handle; as a class-body property
     * it is created during construction, before any bind uses it.
     */
    val itemTouchHelper = ItemTouchHelper(ReorderTouchCallback())

}
