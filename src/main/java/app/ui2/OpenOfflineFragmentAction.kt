/*
 * On a fresh event, opens the offline screen in the main container, titled "オフライン", and puts it on
 * the back stack.
 */
package app.ui2

import android.os.Bundle
import app.event.Event
import jp.alvono.recmusic.R

class OpenOfflineFragmentAction(
    val context: LibraryFragment,
    val fragment: LibraryFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
// Marking the event handled stops the same event from opening a second copy.
if (event == null || event.handled) return else event.handled = true

            val TAG = OfflineFragment.TAG
            // Returns without navigating when the fragment has no activity.
            val offlineFragment = fragment.activity?.run {
                OfflineFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", "オフライン")
                    }
                }
            } ?: return
            val transaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
            // The back-stack entry is named with the same tag, so going back returns to the
            // library.
            transaction.addToBackStack(TAG)
            transaction.replace(R.id.fragment_container, offlineFragment, TAG)
            transaction.commit()
    }
}
