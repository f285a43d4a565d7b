/*
 * Sorts selectable items by their item title. Any other element type makes compare throw
 * ClassCastException.
 */
package app.viewmodel2

internal class PlaylistTitleComparator<T>() : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        lhs as AddMusicChildViewModel.SelectableItem
        rhs as AddMusicChildViewModel.SelectableItem
        return compareValues(lhs.item.title, rhs.item.title)
    }
}
