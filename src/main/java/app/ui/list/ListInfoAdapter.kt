/*
 * Renders InformationItem rows as item_list_info, view type 200, on top of the shared music-list
 * adapter, which receives the initial content and footer lists. Positions outside the content
 * range, and content items of other kinds, fall through to the base class for type, layout and
 * binding.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemInfoBinding
import app.ui.binding.BindingViewHolder
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ListItem

class ListInfoAdapter(
    initialItem: List<ListItem> = emptyList(),
    initialFooter: List<ListItem> = emptyList()
) : MusicListAdapter(initialItem = initialItem, initialFooter = initialFooter) {

    override fun getLayoutResource(viewType: Int): Int = when(viewType) {
        200 -> R.layout.item_list_info
        else -> super.getLayoutResource(viewType)
    }

    /**
     * A content position is first converted with toContentPosition. For example, an
     * InformationItem there yields 200, which getLayoutResource turns into item_list_info and
     * onBindViewHolder binds as ItemInfoBinding.
     */
    override fun getItemViewType(position: Int) = when {
        !isContentPosition(position) -> super.getItemViewType(position)
        else -> when (contentItems[toContentPosition(position)]) {
            is ListItem.InformationItem -> 200
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when {
            !isContentPosition(position) -> super.onBindViewHolder(holder, position)

            else -> when (val item = contentItems[toContentPosition(position)]) {
                is ListItem.InformationItem -> {
                    (holder.binding as ItemInfoBinding).also {
                        it.setItemInfo(item.itemInfo)
                        it.setViewModel(item.viewModel)
                    }
                }
                else -> super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(
            LayoutInflater.from(parent.context).inflate(getLayoutResource(viewType), parent, false)
        )
}
