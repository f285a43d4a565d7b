package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.activity.PlayerActivity

/**
 * The player toolbar's left button (the down arrow): closes the player to the mini player, as
 * Back does.
 */
class OnClickLeftHandler(private val fragment: ShareFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        val activity = fragment.requireActivity() as PlayerActivity
        activity.closeWithTransition(activity, true)
    }
}
