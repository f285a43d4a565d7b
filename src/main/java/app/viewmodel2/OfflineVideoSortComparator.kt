/*
 * Orders offline videos ascending by videoSortKey. Under compareValues, a null key sorts before
 * any non-null key.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.OfflineItem

internal class OfflineVideoSortComparator<T> : Comparator<OfflineItem.Video> {
    override fun compare(o1: OfflineItem.Video, o2: OfflineItem.Video): Int {
        return compareValues(o1.videoSortKey, o2.videoSortKey)
    }
}
