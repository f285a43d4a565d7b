/*
 * Orders ItemOrder values by artistSortKey with compareValues, which sorts null keys first.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.ItemOrder

class ArtistSortKeyComparator : Comparator<ItemOrder> {
    override fun compare(a: ItemOrder, b: ItemOrder): Int {
        return compareValues(a.artistSortKey, b.artistSortKey)
    }
}
