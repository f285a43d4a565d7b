package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class CloudAlbumAction(
    private val fragment: MoreContentsFragment,
) : (Event<ItemAlbum.Cloud>?) -> Unit {
    override fun invoke(event: Event<ItemAlbum.Cloud>?) {
        val value = event?.contentIfNotHandled
        if (value != null) {
            // The final false and the origin array (tag plus screen key) are forwarded unchanged
            // to albumPlayByItem.
            fragment.mainViewModel.albumPlayByItem(value, fragment.screenKey, false, arrayOf(MoreContentsFragment.TAG, fragment.screenKey))
        }
    }
}
