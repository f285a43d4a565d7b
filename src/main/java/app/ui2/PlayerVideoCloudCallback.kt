package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

class PlayerVideoCloudCallback(
    private val owner: MoreContentsFragment,
    private val fragment: MoreContentsFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or one already taken shows no menu.
        val video = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return
        val screenKey = owner.screenKey
        ContextMenuDialogFragment.ContextMenuLauncher.showVideo(fragment, video, screenKey)
    }
}
