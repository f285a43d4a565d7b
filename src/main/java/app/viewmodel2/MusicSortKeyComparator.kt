/*
 * Orders offline music items by musicSortKey using compareValues, which puts nulls first.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.OfflineItem

internal class MusicSortKeyComparator : Comparator<OfflineItem.Music> {
  override fun compare(o1: OfflineItem.Music, o2: OfflineItem.Music): Int =
    compareValues(o1.musicSortKey, o2.musicSortKey)
}
