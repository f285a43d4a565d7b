/*
 * Sorts items by their order album's timestamp, ascending. Any element that is not an ItemOrder
 * makes compare throw ClassCastException.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.ItemOrder

internal class OrderTimestampComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        val o1 = (lhs as ItemOrder).orderAlbum.orderTimestamp
        val o2 = (rhs as ItemOrder).orderAlbum.orderTimestamp
        return compareValues(o1, o2)
    }
}
