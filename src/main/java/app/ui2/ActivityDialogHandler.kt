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
     * The event payload is ignored; each new event shows the same dialog once, and the negative button
     * does nothing.
     */
    override fun invoke(event: Event<Any?>?) {
        if (event == null || event.handled) return else event.handled = true
        // Throws if the fragment is not attached to an activity.
        val activity: FragmentActivity = fragment.requireActivity()
        showDialog(
            activity,
            FavoriteDownloadClickListener(fragment, host),
            NoOpClickListener3(1)
        )
    }
}
