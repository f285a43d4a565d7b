package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

class AlbumCloudPlayHandler(
    private val owner: AlbumListFragment
) : (Event<ItemAlbum.Cloud?>?) -> Unit {

    override fun invoke(event: Event<ItemAlbum.Cloud?>?) {
        // A null event or value does nothing, so no playback starts.
        event?.contentIfNotHandled?.let {
            owner.playerViewModel.albumPlayByItem(
                it, owner.screenName,
                targetTags = owner.analyticsTags)
        }
    }

}
