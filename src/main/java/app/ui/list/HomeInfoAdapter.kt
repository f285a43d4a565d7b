/*
 * Shows info rows through the shared music-list adapter, adding view type 200 for InfoItem and
 * passing every other type to the base class. The item count and all lookups use contentItems
 * alone, so an adapter position is used directly as the content index, with no header or footer
 * offset.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HomeItemInfoBinding
import app.ui.binding.BindingViewHolder
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ListItem

class HomeInfoAdapter : MusicListAdapter(initialItem = emptyList()) {

    override fun getLayoutResource(viewType: Int): Int = when(viewType) {
        200 -> R.layout.item_home_info
        else -> super.getLayoutResource(viewType)
    }

    override fun getItemCount(): Int = contentItems.size

    /**
     * For example, an InfoItem at position 0 yields 200, which getLayoutResource maps to
     * item_home_info.
     */
    override fun getItemViewType(position: Int): Int = when (contentItems[position]) {
        is ListItem.InfoItem -> 200
        else -> super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when (val item = contentItems[position]) {
            is ListItem.InfoItem -> {
                (holder.binding as HomeItemInfoBinding).also {
                    it.setItemInfo(item.itemInfo)
                    it.setInfoType(item.infoType)
                    it.setViewModel(item.viewModel)
                }
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(
            LayoutInflater.from(parent.context).inflate(getLayoutResource(viewType), parent, false)
        )
}
