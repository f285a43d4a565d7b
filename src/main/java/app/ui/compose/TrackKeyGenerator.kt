/*
 * Builds a string key for the track at a given list index.
 */
package app.ui.compose

import jp.alvono.recmusic.model.ItemMusic
import app.viewmodel2.ItemMusicViewModel2

class TrackKeyGenerator(
    val tracks: List<ItemMusicViewModel2>,
) : Function1<Int, String> {

    override fun invoke(
        index: Int,
    ): String {
        val stringBuilder = StringBuilder()
        // Joins the Cloud track ID and the index with an underscore: trackId 42 at index 3 gives
        // "42_3", while a non-Cloud item gives "null_3".
        return stringBuilder.append(
            (this.tracks[index].currentItemMusicLive.value as? ItemMusic.Cloud)?.trackId.toString()
        )
            .append('_').append(index).toString()
    }
}
