/*
 * Click handler that posts the view model's current artist, cast to ItemArtist.Cloud, as a new
 * Event on actionFlowMutable; a null artist posts nothing.
 */
package app.ui.compose

import app.event.Event
import app.viewmodel2.ArtistDetailViewModel
import jp.alvono.recmusic.model.ItemArtist

class ArtistSelectAction(private val viewModel: ArtistDetailViewModel) : () -> Unit {
    override fun invoke() {
        (viewModel.artistLive.value as ItemArtist.Cloud?)?.let { artist ->
            viewModel.actionFlowMutable.value = Event(artist)
        }
    }
}
