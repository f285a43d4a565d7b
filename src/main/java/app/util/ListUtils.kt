package app.util

import jp.alvono.recmusic.model.ItemMusic
import java.util.Collections

/**
 * List helpers for track lists.
 */
object ListUtils {
    /** Swaps the items at the two positions in place (a drag-and-drop move of one step). */
    @JvmStatic
    fun <T> swap(list: MutableList<T>, from: Int, to: Int) {
        Collections.swap(list, from, to)
    }

    /** The tracks in album order: by disc number, then by track number within the disc. */
    @JvmStatic
    fun <T : ItemMusic> arrange(list: List<T>): List<T> =
        list.sortedWith(compareBy<T>({ it.discNo }, { it.trackNo }))
}
