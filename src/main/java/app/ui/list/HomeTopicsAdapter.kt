/*
 * Adds a topics row, view type 201, to the shared music-list adapter. Each lookup first checks
 * isContentPosition, so header and footer rows stay with the base class, and content rows are read
 * only after toContentPosition converts the index. The bind step casts to TopicsItemBinding only
 * after the type check, which matches the item_home_topics layout chosen by getLayoutResource.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.databinding.TopicsItemBinding
import app.ui.binding.BindingViewHolder
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ListItem

class HomeTopicsAdapter(val lifecycleOwner: LifecycleOwner?
) : MusicListAdapter() {

    override fun getLayoutResource(viewType: Int): Int = when(viewType) {
        201 -> R.layout.item_home_topics
        else -> super.getLayoutResource(viewType)
    }

    override fun getItemViewType(position: Int) = when {
        !isContentPosition(position) -> super.getItemViewType(position)
        else -> when (contentItems[toContentPosition(position)]) {
            is ListItem.HomeTopicsItem -> 201
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when {
            !isContentPosition(position) -> super.onBindViewHolder(holder, position)

            else -> when (val item = contentItems[toContentPosition(position)]) {
                is ListItem.HomeTopicsItem -> {
                    (holder.binding as TopicsItemBinding).also {
                        it.setItemTopics(item.itemTopics)
                        it.setViewModel(item.viewModel)
                    }
                }
                else -> super.onBindViewHolder(holder, position)
            }
        }
        // This runs after either branch, so every row, header and footer included, gets the
        // lifecycle owner, and a null owner is passed through as it is.
        holder.binding.setLifecycleOwner(lifecycleOwner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(
            LayoutInflater.from(parent.context).inflate(getLayoutResource(viewType), parent, false)
        )
}
