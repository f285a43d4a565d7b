package app.ui2

import androidx.fragment.app.FragmentActivity
import app.event.Event
import app.common.EventFactory.showConfirmDialog as showDialog

// イベント受信時にアクティビティ上でダイアログを表示する。
class ActivityDialogHandler(
    private val fragment: FavoriteMusicFragment,
    private val host: FavoriteMusicFragment,
) : (Event<Any?>?) -> Unit {
    /**
     * The event payload is ignored; every event shows the same dialog, and the negative button
     * does nothing.
     */
    override fun invoke(event: Event<Any?>?) {
        // Throws if the fragment is not attached to an activity.
        val activity: FragmentActivity = fragment.requireActivity()
        showDialog(
            activity,
            FavoriteDownloadClickListener(fragment, host),
            NoOpClickListener3(1)
        )
    }
}
