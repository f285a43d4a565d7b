/*
 * Maps five kinds of menu entries to their own layouts, view types 201 to 205, while header rows,
 * footer rows and unknown types go to the base adapter. getItemViewType, getLayoutResource and
 * onBindViewHolder must agree, because each type picks a layout whose binding class the bind step
 * casts to. Changing one mapping without the others would make that cast fail at bind time. View
 * holders come from the base adapter, since creation is not overridden here.
 */
package app.ui.list

import app.databinding.ItemListMenuInformationBinding
import app.databinding.ItemListMenuNoArrowBinding
import app.databinding.ItemListMenuTitleBinding
import app.databinding.MenuItemBinding
import app.databinding.SingleTextBinding
import app.ui.binding.BindingViewHolder
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ListItem

class ListMenuAdapter(
    initialHeader: List<ListItem> = emptyList(),
    initialItem: List<ListItem> = emptyList(),
    initialFooter: List<ListItem> = emptyList()
) : MusicListAdapter(initialHeader, initialItem, initialFooter) {

    override fun getLayoutResource(viewType: Int): Int = when(viewType) {
        201 -> R.layout.item_list_menu_title
        202 -> R.layout.item_list_menu
        203 -> R.layout.item_list_menu_no_arrow
        204 -> R.layout.item_list_menu_information
        205 -> R.layout.item_list_menu_non_clickable
        else -> super.getLayoutResource(viewType)
    }

    /**
     * For example, a MenuArrowItem yields 202, inflates item_list_menu and is bound as
     * MenuItemBinding.
     */
    override fun getItemViewType(position: Int) = when {
        !isContentPosition(position) -> super.getItemViewType(position)
        else -> when (contentItems[toContentPosition(position)]) {
            is ListItem.MenuTitleItem -> 201
            is ListItem.MenuArrowItem -> 202
            is ListItem.MenuNoArrowItem -> 203
            is ListItem.MenuInformationItem -> 204
            is ListItem.MenuNonClickableItem -> 205
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when {
            !isContentPosition(position) -> super.onBindViewHolder(holder, position)

            else -> when (val item = contentItems[toContentPosition(position)]) {
                is ListItem.MenuTitleItem -> {
                    (holder.binding as ItemListMenuTitleBinding).also {
                        it.setTitleRes(item.titleRes)
                    }
                }
                is ListItem.MenuArrowItem -> {
                    (holder.binding as MenuItemBinding).also {
                        it.setMenuItem(item.menuItem)
                        it.setViewModel(item.viewModel)
                        // The layout's enabled variable takes isActive, and none of the other menu
                        // kinds set it.
                        it.setEnabled(item.isActive)
                    }
                }
                is ListItem.MenuNoArrowItem -> {
                    (holder.binding as ItemListMenuNoArrowBinding).also {
                        it.setMenuItem(item.menuItem)
                        it.setViewModel(item.viewModel)
                    }
                }
                is ListItem.MenuInformationItem -> {
                    (holder.binding as ItemListMenuInformationBinding).also {
                        it.setMenuItem(item.menuItem)
                        it.setViewModel(item.viewModel)
                    }
                }
                is ListItem.MenuNonClickableItem -> {
                    (holder.binding as SingleTextBinding).also {
                        it.setText(item.title)
                    }
                }
                else -> {}
            }
        }
    }
}
