package app.dialog

import androidx.fragment.app.FragmentActivity
import app.db.entity.RoomMaintenanceEntity
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemInfo
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui2.TermsFragment

object AppActions {

    /**
     * Throws IllegalArgumentException with no message when the receiver is false; returns normally
     * otherwise.
     */
    @JvmStatic
    fun Boolean.requireTrue() {
        if (this) return
        throw IllegalArgumentException()
    }

    /**
     * Presizes the result to the source size; an empty list gives an empty ArrayList.
     */
    @JvmStatic
    val List<RoomMaintenanceEntity>.itemInfos: ArrayList<ItemInfo>
        get() = mapTo(ArrayList<ItemInfo>(size)) { entity ->
            ItemInfo(entity.noticeId, entity.date, entity.encodedTitle, entity.encodedText)
        }

    @JvmStatic
    fun showFragment(activity: FragmentActivity) {
        // The transaction is added to the back stack under the same tag used for replace, so Back
        // restores the previous fragment.
        TermsFragment().also { fragment ->
            activity.supportFragmentManager
                .beginTransaction()
                .addToBackStack(TermsFragment.TAG)
                .replace(R.id.fragment_container, fragment, TermsFragment.TAG)
                .commit()
        }
    }

    @JvmStatic
    fun <T> MutableStateFlow<List<T>>.retryUpdate(item: T) {
        // Retries until the list is replaced without a concurrent change in between.
        while (true) {
            // Reads a snapshot, builds the new list from it and the item, then publishes it only
            // if value still equals the snapshot; otherwise loops with a fresh read.
            val oldState: List<T> = value
            val newState: List<T> = oldState + item
            if (compareAndSet(oldState, newState)) break else continue
        }
    }
}
