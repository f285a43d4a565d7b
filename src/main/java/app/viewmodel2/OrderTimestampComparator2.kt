/*
 * Sorts ItemOrder elements by orderAlbum.orderTimestamp, largest first, because compareValues
 * receives the second argument before the first.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.ItemOrder

internal class OrderTimestampComparator2<T> : Comparator<T> {
    override fun compare(order1: T?, order2: T?): Int {
        return compareValues((order2 as ItemOrder).orderAlbum.orderTimestamp, (order1 as ItemOrder).orderAlbum.orderTimestamp)
    }
}
