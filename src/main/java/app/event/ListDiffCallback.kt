package app.event

import androidx.recyclerview.widget.DiffUtil
import jp.alvono.recmusic.model.ListItem

class ListDiffCallback(
    var oldPersons: List<ListItem>,
    var newList: List<ListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldPersons.size
    override fun getNewListSize(): Int = newList.size

    /**
     * [contentTag]: for checking if it is necessary to update contents of item
     * [itemTag]: for checking whether an item represents the same item in the old list
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items are the same when their itemTag values match, even if their contents differ.
        return oldPersons[oldItemPosition].itemTag == newList[newItemPosition].itemTag
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This is only asked for items that are the same, and a differing contentTag makes the
        // item rebind.
        return oldPersons[oldItemPosition].contentTag == newList[newItemPosition].contentTag
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
