/*
 * Maps an index to that artist's id, or an empty string when no artist value is present.
 */
package app.ui.compose

import app.viewmodel2.ArtistDetailViewModel

class ArtistIdSelector(val artists: List<ArtistDetailViewModel>): (Int) -> Any {
    override fun invoke(index: Int): Any = artists[index].artistLive.value?.artistId ?: ""
}
