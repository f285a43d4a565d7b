/*
 * Shows video rows in a RecyclerView, choosing one of four layouts by the content item's ListItem
 * subtype and binding that item's view model. getItemViewType maps VideoCardItem, VideoItem,
 * LocalVideoItem and CheckableVideoItem to 200, 201, 202 and 211. getLayoutResource maps those
 * numbers to layouts, and onBindViewHolder casts the holder binding to the matching class.
 * Non-content positions and other item types go to MusicListAdapter. Track lookups and the playing
 * mark read each row's LiveData values.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import app.databinding.ItemVideoBinding3
import app.databinding.ProgressBinding
import app.databinding.VideoItemBinding2
import app.databinding.ItemListVideoLocalBinding
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import app.ui.binding.BindingViewHolder
import logging.Logger

class VideoListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    initialItem: List<ListItem> = emptyList(),
    initialFooter: List<ListItem> = emptyList()
) : MusicListAdapter(initialItem = initialItem, initialFooter = initialFooter), SectionIndexer {

    @LayoutRes
    override fun getLayoutResource(viewType: Int): Int {
        // A new row type needs a number here, a case in getItemViewType and a branch in
        // onBindViewHolder.
        return when (viewType) {
            200 -> R.layout.item_card_video
            201 -> R.layout.item_list_video_a
            202 -> R.layout.item_list_video_local
            211 -> R.layout.item_list_checkable_video
            else -> super.getLayoutResource(viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (!isContentPosition(position)) {
            return super.getItemViewType(position)
        }
        val contentPosition = toContentPosition(position)
        return when (contentItems[contentPosition]) {
            is ListItem.VideoCardItem -> 200
            is ListItem.VideoItem -> 201
            is ListItem.LocalVideoItem -> 202
            is ListItem.CheckableVideoItem -> 211
            else -> super.getItemViewType(position)
        }
    }

    override fun getSections(): Array<Any> {
        return indexLabels
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Throws if sectionIndex is outside sectionPositions; the labels from indexLabels and
        // sectionPositions must have matching sizes.
        return sectionPositions[sectionIndex]
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        Logger.appLogger.let { logger ->
            logger.tag(VideoListAdapter::class.java.simpleName)
            logger.debug("onBindViewHolder position $position")
        }

        if (!isContentPosition(position)) {
            super.onBindViewHolder(holder, position)
            return
        }

        val contentPosition = toContentPosition(position)
        val item = contentItems[contentPosition]

        // Each cast assumes the holder was inflated from the layout of this item's view type; a
        // different binding class throws ClassCastException.
        if (item is ListItem.VideoCardItem) {
            (holder.binding as VideoItemBinding2).let { binding ->
                binding.setItemVideo(item.itemVideo)
                binding.setViewModel(item.viewModel)
                binding.lifecycleOwner = item.lifecycleOwner
            }
        } else if (item is ListItem.VideoItem) {
            (holder.binding as ProgressBinding).let { binding ->
                if (item.isDisplayRank) {
                    // Ranks count from the first content item, not the adapter position. With two
                    // header rows, adapter position 2 is content position 0 and shows 1.
                    binding.textRank.text = "${contentPosition + 1}"
                    binding.textRank.visibility = View.VISIBLE
                    binding.imageRank.visibility = View.VISIBLE
                } else {
                    binding.textRank.visibility = View.GONE
                    binding.imageRank.visibility = View.GONE
                }
                if (item.isNewArrival) {
                    binding.imageNewArrival.visibility = View.VISIBLE
                } else {
                    binding.imageNewArrival.visibility = View.GONE
                }
                binding.setShowArtistName(item.showArtistName)
                binding.setViewModel(item.viewModel)
                binding.lifecycleOwner = item.lifecycleOwner
            }
        } else if (item is ListItem.LocalVideoItem) {
            (holder.binding as ItemListVideoLocalBinding).let { binding ->
                binding.setItem(item.viewModel)
            }
        } else if (item is ListItem.CheckableVideoItem) {
            (holder.binding as ItemVideoBinding3).let { binding ->
                binding.viewModel = item.viewModel
            }
        } else {
            // An unknown item type is bound by the base adapter but still gets this adapter's
            // lifecycle owner below.
            super.onBindViewHolder(holder, position)
        }
        // Runs after every branch, so for VideoCardItem and VideoItem it replaces the item's own
        // lifecycleOwner set above. Header and footer rows returned earlier and skip it.
        holder.binding.lifecycleOwner = lifecycleOwner
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(getLayoutResource(viewType), parent, false)
        return BindingViewHolder(view)
    }

    /**
     * Searches only the type of the first content item: a VideoItem-led list matches on
     * itemVideoData and a VideoCardItem-led list matches on video. Rows of the other type are
     * ignored. Returns null for an empty list, another leading type, or no current value with that
     * track id.
     */
    fun findFirstVideoByTrackId(trackId: Long): ListItem? {
        if (contentItems.isEmpty()) return null

        val filtered = if (contentItems.first() is ListItem.VideoItem) {
            contentItems.filterIsInstance<ListItem.VideoItem>().filter {
                val liveData = it.viewModel.itemVideoData
                liveData.value?.trackId == trackId
            }
        } else if (contentItems.first() is ListItem.VideoCardItem) {
            contentItems.filterIsInstance<ListItem.VideoCardItem>().filter {
                val liveData = it.viewModel.video
                liveData.value?.trackId == trackId
            }
        } else {
            emptyList()
        }

        return filtered.firstOrNull()
    }

    /**
     * Returns a content index, not an adapter position, or -1 if nothing matches. Items that are
     * not VideoItem compare a null id, so they match only when track.trackId is null.
     */
    fun indexOfVideoTrack(track: ItemVideo.Cloud): Int {
        return contentItems.indexOfFirst {
            val liveData = (it as? ListItem.VideoItem)?.viewModel?.itemVideoData
            liveData?.value?.trackId == track.trackId
        }
    }

    /**
     * Marks the video row of the playing track (first: its track id, null for none) through
     * isFavorite, as the other screens' playing-mark cases do, and gives that row the blocked
     * flag (second) through isDownloadable; every other video row is unmarked.
     */
    fun setPlayingItem(playing: Pair<Long?, Boolean>) {
        contentItems.filterIsInstance<ListItem.VideoItem>().forEach {
            val isPlaying = playing.first != null && it.viewModel.itemVideoData.value?.trackId == playing.first
            it.viewModel.isFavorite.value = isPlaying
            // Rows that are not playing keep their previous isDownloadable; only isFavorite is
            // reset for them. A row whose itemVideoData has no value yet counts as not playing.
            if (isPlaying) {
                it.viewModel.isDownloadable.value = playing.second
            }
        }
    }

}
