/*
 * Returns the cloud track id of the item at an index, or an empty string when absent.
 */
package app.ui.compose

import app.viewmodel2.ItemMusicViewModel2
import jp.alvono.recmusic.model.ItemMusic

internal class TrackIdSelector(
    val items: List<ItemMusicViewModel2>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return (items[index].currentItemMusicLive.value as ItemMusic.Cloud?)?.trackId ?: ""
    }
}
