/*
 * Orders offline items by artistSortKey via compareValues, which ranks a null key before any
 * non-null one.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.OfflineItem

class OfflineItemArtistComparator : Comparator<OfflineItem> {
    override fun compare(o1: OfflineItem, o2: OfflineItem): Int {
        return compareValues(o1.artistSortKey, o2.artistSortKey)
    }
}
