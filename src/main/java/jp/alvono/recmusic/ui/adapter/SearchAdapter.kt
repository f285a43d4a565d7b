package jp.alvono.recmusic.ui.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.SearchItemGenreBinding
import app.ui.binding.BindingViewHolder
import app.ui.list.MusicListAdapter
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ListItem

/**
 * The search screen's theme grid: a header row, the theme genres as cards two to a row, and the
 * footer rows. Header and footer rows take the whole width.
 *
 * @param initialHeader ヘッダーアイテムの初期リスト
 * @param initialFooter フッターアイテムの初期リスト
 */
class SearchAdapter(
    initialHeader: List<ListItem> = emptyList(),
    initialFooter: List<ListItem> = emptyList()
) : MusicListAdapter(initialHeader = initialHeader, initialFooter = initialFooter) {

    override fun getLayoutResource(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_GENRE -> R.layout.item_search_genre
            else -> super.getLayoutResource(viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (isContentPosition(position) && contentItems[toContentPosition(position)] is ListItem.SearchGenreItem) {
            return VIEW_TYPE_GENRE
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = if (isContentPosition(position)) contentItems[toContentPosition(position)] else null
        if (item is ListItem.SearchGenreItem) {
            val binding = holder.binding as SearchItemGenreBinding
            binding.setGenre(item.itemGenre)
            binding.setViewModel(item.viewModel)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /** The grid for this adapter: genre cards share a row, every other row spans it. */
    inner class SearchLayoutManager(context: Context) : GridLayoutManager(context, SPAN_COUNT) {
        init {
            spanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (getItemViewType(position) == VIEW_TYPE_GENRE) 1 else SPAN_COUNT
            }
        }
    }

    private companion object {
        const val VIEW_TYPE_GENRE = 501
        const val SPAN_COUNT = 2
    }
}
