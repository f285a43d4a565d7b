package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemArtist

/**
 * Opens artist detail for a tapped artist of the search result's artist tab.
 */
class SearchResultArtistClickAction(private val host: SearchResultFragment2, private val fragment: SearchResultFragment2) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        val item = event?.contentIfNotHandled as ItemArtist.Cloud? ?: return
        ArtistDetailFragment.launch(fragment, item)
    }
}
