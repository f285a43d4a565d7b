package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemArtist
import kotlin.jvm.internal.Lambda

/**
 * Opens artist detail for the tapped artist.
 */
class ArtistClickAction(
    val owner: PlaylistDetailFragment
) : Lambda<Unit>(1), Function1<Event<ItemArtist.Cloud>?, Unit> {
    override fun invoke(value: Event<ItemArtist.Cloud>?) {
        // A null event or one already taken opens nothing.
        ArtistDetailFragment.Launcher.launch(owner,
            value?.contentIfNotHandled as ItemArtist.Cloud? ?: return)
    }
}
