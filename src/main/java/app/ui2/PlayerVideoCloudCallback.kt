package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

class PlayerVideoCloudCallback(
    private val owner: MoreContentsFragment,
    private val fragment: MoreContentsFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // The event and its value must be non-null and an ItemVideo.Cloud, or this cast throws
        // instead of skipping.
        val video = event?.contentIfNotHandled as ItemVideo.Cloud
        val screenKey = owner.screenKey
        ContextMenuDialogFragment.ContextMenuLauncher.showVideo(fragment, video, screenKey)
    }
}
