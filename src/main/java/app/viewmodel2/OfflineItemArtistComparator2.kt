/*
 * Orders offline items by artistSortKey using compareValues, which ranks a null key before any
 * non-null key.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.OfflineItem
import java.util.Comparator

/**
 * アーティスト名をインデックスキーに従ってソートするComparator
 */
class OfflineItemArtistComparator2<T> : Comparator<OfflineItem> {
    override fun compare(item1: OfflineItem, item2: OfflineItem): Int {
        // アーティスト名
        return compareValues(item1.artistSortKey, item2.artistSortKey)
    }
}
