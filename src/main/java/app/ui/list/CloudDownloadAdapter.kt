/*
 * Gives downloaded cloud music and video entries their own row layouts on top of MusicListAdapter,
 * with no header rows. Header and footer positions, and any other content types, fall through to
 * the base class. getItemViewType picks 201 or 202 from the content item's class, and
 * getLayoutResource turns that code into a layout. onCreateViewHolder inflates that layout, and
 * onBindViewHolder casts the holder's binding to the matching generated binding class. The two
 * codes must agree across these methods, or the unchecked binding cast fails at bind time.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.BindingViewHolder as ListItemViewHolder
import jp.alvono.recmusic.R
import app.databinding.CloudItemBinding2
import app.databinding.ItemVideoBinding2
import jp.alvono.recmusic.model.ListItem

/**
 * クラウドダウンロードリスト用のアダプタ
 *
 * @param initialItem データセットの初期リスト
 * @param initialFooter フッターアイテムの初期リスト
 */
class CloudDownloadAdapter(
    initialItem: List<ListItem> = emptyList(),
    initialFooter: List<ListItem> = emptyList()
) : MusicListAdapter(emptyList(), initialItem, initialFooter) {

    override fun getLayoutResource(viewType: Int): Int {
        return when (viewType) {
            201 -> R.layout.item_list_cloud_music_downloaded
            202 -> R.layout.item_list_cloud_video_downloaded
            else -> super.getLayoutResource(viewType)
        }
    }

    /**
     * Only content positions are inspected; toContentPosition first maps the adapter position to
     * an index in contentItems, and only then is the item's class checked.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isContentPosition(position)) {
            when (contentItems[toContentPosition(position)]) {
                is ListItem.DownloadMusicItem -> 201
                is ListItem.DownloadedVideoItem -> 202
                else -> super.getItemViewType(position)
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        if (!isContentPosition(position)) {
            super.onBindViewHolder(holder, position)
            return
        }
        val item = contentItems[toContentPosition(position)]
        when (item) {
            is ListItem.DownloadMusicItem -> {
                // This cast depends on getItemViewType having returned 201 for the same item, so
                // that the holder was inflated from the downloaded-music layout.
                val binding = holder.binding as CloudItemBinding2
                binding.setItemMusic(item.itemMusic)
                item.fileInfo
                binding.refresh()
                binding.setViewModel(item.viewModel)
            }
            is ListItem.DownloadedVideoItem -> {
                val binding = holder.binding as ItemVideoBinding2
                binding.itemVideo = item.itemVideo
                binding.viewModel = item.viewModel
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemViewHolder(
            inflater.inflate(getLayoutResource(viewType), parent, false)
        )
        return binding
    }
}
