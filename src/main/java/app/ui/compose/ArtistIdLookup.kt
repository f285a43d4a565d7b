/*
 * Maps a list position to the artistId of that view model's live ItemArtist.Cloud, or an empty
 * string when the value is null.
 */
package app.ui.compose

import jp.alvono.recmusic.model.ItemArtist
import app.viewmodel2.ArtistDetailViewModel

class ArtistIdLookup(val artists: List<ArtistDetailViewModel>) : (Int) -> Any {
    override fun invoke(position: Int): Any {
        val value = artists[position].artistLive.value as ItemArtist.Cloud?
        return value?.artistId ?: ""
    }
}
