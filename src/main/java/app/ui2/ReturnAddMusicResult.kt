/*
 * Hands the selected music list back to the target fragment as an OK result, then closes the pager
 * fragment.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import app.dialog.NavigationHelper

class ReturnAddMusicResult(
    val fragment: AddMusicFragment,
    val pagerFragment: AddMusicFragment
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // With no target fragment nothing is sent and the screen stays open.
        fragment.targetFragment?.run {
            val intent = Intent().apply {
                // A null list value is sent as an empty list, so the extra is always present.
                putParcelableArrayListExtra(
                    "key_add_music_list",
                    ArrayList(pagerFragment.pagerViewModel.musicListView.value ?: emptyList())
                )
            }
            onActivityResult(
                fragment.targetRequestCode,
                Activity.RESULT_OK,
                intent
            )
            NavigationHelper.close(pagerFragment)
        }
    }
}
