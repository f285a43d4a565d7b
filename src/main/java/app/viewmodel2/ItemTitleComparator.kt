/*
 * Sorts items by ascending titleSortKey, casting each element to ItemOrder, so any other element
 * type throws.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.ItemOrder
import java.util.Comparator

class ItemTitleComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as ItemOrder).titleSortKey, (o2 as ItemOrder).titleSortKey)
    }
}
