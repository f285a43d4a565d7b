/*
 * Handles album events for the home screen by opening the carried album through
 * AlbumPlaylistActions, with fixed origin labels and HomeFragment's tag.
 */
package app.ui2

import app.dialog.AlbumPlaylistActions
import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.jvm.internal.Lambda

internal class AlbumSlotAdder(private val owner: HomeFragment, private val target: HomeFragment) :
    Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    public override operator fun invoke(event: Event<*>?) {
        // The safe cast turns null content, an already handled event or a non-ItemAlbum value into
        // a no-op.
        val value = event?.contentIfNotHandled as? ItemAlbum
        if (value != null) {
            AlbumPlaylistActions.openCloudAlbum(target, value, "From", HomeFragment.TAG, "SlotAlbum")
        }
    }
}
