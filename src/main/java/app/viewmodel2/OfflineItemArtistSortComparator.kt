/*
 * Orders items by artistSortKey with compareValues, which places null keys first. Each argument
 * must be an OfflineItem, or the cast throws.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.OfflineItem

class OfflineItemArtistSortComparator<T> : java.util.Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as OfflineItem).artistSortKey, (second as OfflineItem).artistSortKey)
    }
}
