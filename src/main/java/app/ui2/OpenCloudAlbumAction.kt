/*
 * Opens the album detail screen for the cloud album carried by an event, launched from the
 * fragment.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum
import kotlin.jvm.internal.Lambda

class OpenCloudAlbumAction(
    val owner: MoreContentsFragment,
    val fragment: MoreContentsFragment
) : Lambda<Unit>(1), Function1<Event<ItemAlbum.Cloud>?, Unit> {
    override fun invoke(value: Event<ItemAlbum.Cloud>?) {
        // A null or already handled event opens nothing.
        value?.contentIfNotHandled?.let { album ->
            AlbumDetailFragment.Launcher.launch(fragment, album)
        }
    }
}
