package app.ui2

import app.event.Event

class OfflineAlbumToastHandler(
    private val owner: HomeFragment,
    private val fragment: HomeFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // The popup opens only when the screen was not reached
        // from a scheme.
        if (!owner.fromScheme) {
            fragment.activity?.let { activity ->
                NewsPopupFragment().show(activity.supportFragmentManager, NewsPopupFragment.TAG)
            }
        }
    }
}
