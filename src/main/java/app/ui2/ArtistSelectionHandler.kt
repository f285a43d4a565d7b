/*
 * When its event fires, builds an ItemArtist.Cloud from the current music's artist id and name and
 * posts it, wrapped in a new Event, to the player activity view model's _artistEvent.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class ArtistSelectionHandler(
    private val model: PlayerViewModel,
    private val playerFragment: ShareFragment,
    private val fragment: ShareFragment
) : (Event<Unit>?) -> Unit {

    override fun invoke(event: Event<Unit>?) {
        // Runs on any event, including null; it does nothing when model.music holds no value.
        model.music.value?.let<ItemMusic, Unit> {
            playerFragment.playerActivityViewModel._artistEvent.value = Event<ItemArtist.Cloud>(
                ItemArtist.Cloud(
                    it.artistId,
                    it.artistName,
                    "",
                    "",
                    false
                )
            )
        }
    }
}
