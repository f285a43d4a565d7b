/*
 * Orders SelectableItem entries by their item's title with compareValues, which sorts null titles
 * first.
 */
package app.viewmodel2

import app.viewmodel2.AddMusicChildViewModel.SelectableItem

/*曲名*/
class MusicTitleComparator : Comparator<SelectableItem> {
    override fun compare(a: SelectableItem, b: SelectableItem): Int {
        return compareValues(a.item.title, b.item.title)
    }
}
